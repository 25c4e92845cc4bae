/*
 * Builds one of four tab views from the title string resource id passed in the fragment's
 * arguments: a form of FSU details, a list of related devices, a paged alarm list with
 * pull-to-refresh, or a Baidu map with the station marker. onCreateView reads the arguments,
 * inflates the matching layout and starts that tab's loader. The two list loaders are AsyncTasks
 * that query a service off the main thread and bind adapters in onPostExecute. Alarm paging relies
 * on the shared fields start, firse and alarmAdapter across successive tasks. The fragment's
 * onResume, onPause and onDestroyView are forwarded to the MapView when the map tab created one.
 */
package com.dradatro.zj.itower.fsu.fsudetail.viewPagerDetail;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerDragListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dradatro.bj.itower.R;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.alarm.AlarmBillListdapter;
import com.dradatro.zj.itower.alarm.AlarmInfoVO;
import com.dradatro.zj.itower.alarm.QueryAlarmService;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.devfault.step.FaultDealStepDetailAsynRequest;
import com.dradatro.zj.itower.fsu.fsudetail.FsuDetailInfo;
import com.dradatro.zj.itower.fsu.reldevice.QueryRelDevService;
import com.dradatro.zj.itower.fsu.reldevice.RelDevBillListdapter_new;
import com.dradatro.zj.itower.fsu.reldevice.RelDevInfoVO;
import com.dradatro.zj.itower.model.Station;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixdevia.uilistview.ui.UiListView;

import java.util.HashMap;
import java.util.List;

public class FsuBillDetailTabFragment extends Fragment {

    public Activity mContext;

    private View view = null;
    FsuDetailInfo fsuDetailVO;

    Station station;

    public static final String FSUINFO = "fsuinfo";

    /**
     * Argument key for the tab's title string resource id, which onCreateView compares against
     * four ids to pick the layout.
     */
    public static final String TITLE = "TITLE";

    /**
     * Argument key for the serialized FsuDetailInfo used by the detail form and the map pop-up
     * text.
     */
    public static final String MODEL = "model";
    /**
     * Read from the "stationId" argument; both the related-device task and the alarm task use it
     * as their query key.
     */
    String stationId;

    /**
     * Stays 0 when there are no arguments, so no branch in onCreateView matches and nothing is
     * inflated.
     */
    private int titleId = 0;

    private FsuDetailInfo fsuDetailInfo;

    private ListView stepListView = null;

    PullToRefreshListView mPullList;
    private BaiduMap mBaiduMap;

    private MapView mMapView;

    /**
     * Marker icon for the station, built once when the fragment instance is created and reused by
     * initOverlay.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.map_position_icon);

    /**
     * Set by initOverlay and compared by identity in the click listener; it stays null when the
     * station has no Baidu coordinates, so no marker click opens a pop-up.
     */
    private Marker mMarkerA;
    /**
     * 维护覆盖物信息的气泡,InfoWindow是地图上的弹出窗口有两个方法：关闭和更新位置
     */
    private InfoWindow mInfoWindow;//相当于弹出在遮盖物上方的对话框

    /**
     * True until an alarm response with at least one item is bound; while true, each alarm task
     * shows a loading dialog in onPreExecute.
     */
    boolean firse = true;
    /**
     * 1-based offset of the next alarm page; each OK response adds 20 and a pull-down resets it to
     * 1.
     */
    int start = 1;

    /**
     * Kept across alarm tasks so that pull-up pages are appended to the same adapter instead of
     * replacing it.
     */
    private AlarmBillListdapter alarmAdapter;

    ListView relListView;

    RelativeLayout root_backGround;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	// Arguments are read before the branch because titleId selects the layout and each loader
    	// later reads fsuDetailInfo, stationId or station.
    	if (getArguments() != null) {
    		titleId =  getArguments().getInt(TITLE);
            fsuDetailInfo = (FsuDetailInfo) getArguments().getSerializable(MODEL);
            stationId = getArguments().getString("stationId");
            station = (Station) getArguments().getSerializable("station");
        }
    	
        if (titleId == R.string.fsu_tab_detail_title) {
            view = inflater.inflate(R.layout.bill_simple_uilistview, null, false);
            // Must follow the inflate above, since setListView looks the list up inside the view
            // field.
            setListView(R.id.ulist, R.array.arrays_st_detail);
        } else if (titleId == R.string.fsu_tab_dev_bill) {
        	view = inflater.inflate(R.layout.reldevice_list, null, false);
            relListView = (ListView) view.findViewById(R.id.reldevice_listview);
            // Started only after relListView is found, because the task's onPostExecute sets the
            // adapter on it.
            loadReldevice();
        } else if (titleId == R.string.fsu_tab_alarm_bill) {
            view = inflater.inflate(R.layout.fsu_alarm, null, false);
            mPullList = (PullToRefreshListView) view.findViewById(R.id.pl_refresh);
            // mPullList has to be assigned first; loadAlarmList configures it and every alarm task
            // calls onRefreshComplete on it.
            loadAlarmList();

        } else if (titleId == R.string.fsu_tab_map) {
            view = inflater.inflate(R.layout.map_fsu_overlay, null, false);
            mMapView = (MapView) view.findViewById(R.id.bmapView);
            // loadMap reads mMapView, so the lookup must come first.
            loadMap();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMapView is null on the three non-map tabs, and after onDestroyView.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            // Clearing the field after destroying the map makes later onResume and onPause calls
            // skip the destroyed MapView.
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroyView();
    }

    /**
     * 加载地图
     */
    private void loadMap() {
        // 地图初始化
        mBaiduMap = mMapView.getMap();
        // Zoom level 14 is set first; initOverlay may then recenter on the station while keeping
        // this zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);

        // Needs mBaiduMap from above, since it adds the marker and drag listener to it.
        initOverlay();

        /**
         * 设置地图marker点击监听
         */
        mBaiduMap
                .setOnMarkerClickListener(new OnMarkerClickListener() {

                    @Override
                    public boolean onMarkerClick(final Marker marker) {
                        // The button is only used to render the pop-up text;
                        // BitmapDescriptorFactory.fromView turns it into the InfoWindow image.
                        Button button = new Button(getActivity());
                        button.setBackgroundResource(R.drawable.map_pop_dialog);
                        // Only the station marker gets a pop-up; for any other marker nothing is
                        // shown, but the click is still consumed by returning true.
                        if (marker == mMarkerA) {
                            StringBuffer strBuffer = new StringBuffer();
                            strBuffer.append("\n");
                            strBuffer.append("品牌简称:" + fsuDetailInfo.getBrand() + "\n");
                            strBuffer.append("设备厂家:" + fsuDetailInfo.getFactoryName() + "\n");
                            strBuffer.append("设备型号:" + fsuDetailInfo.getCatalog() + "\n");
                            strBuffer.append("名称:" + fsuDetailInfo.getName() + "\n");
                            strBuffer.append("注册时间:" + fsuDetailInfo.getRegisttime() + "\n");
                            // Only the exact string "0" shows offline; null or any other value
                            // shows online.
                            if ("0".equals(fsuDetailInfo.getRegiststatus())) {
                                strBuffer.append("注册状态:离线" + "\n");
                            }else{
                                strBuffer.append("注册状态:在线" + "\n");
                            }
                            strBuffer.append("\n");

                            final String content = strBuffer.toString();
                            SpannableString ss = new SpannableString(content);
                            // The span runs from 0 to content.length(), so the whole text is red.
                            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            button.setText(ss);
                            // Tapping the pop-up hides it again.
                            OnInfoWindowClickListener listener = new OnInfoWindowClickListener() {
                                public void onInfoWindowClick() {
                                    mBaiduMap.hideInfoWindow();// 隐藏气泡
                                }
                            };
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, listener);//-47是Y轴偏移量
                            mBaiduMap.showInfoWindow(mInfoWindow);//显示气泡
                        }
                        return true;
                    }
                });
    }

    /**
     *
     * 添加覆盖物的方法
     */
    public void initOverlay() {
        // The guard tests the station's Baidu values, from which the marker is placed.
        if (station != null && !TextUtils.isEmpty(station.getbaiduX())
                && !TextUtils.isEmpty(station.getbaiduY())) {

            // Both Baidu values must parse as doubles, or parseDouble throws here.
            LatLng llA = new LatLng(Double.parseDouble(station.getbaiduX()), Double.parseDouble(station.getbaiduY()));
            // 构建MarkerOption,用于在地图上添加Marker
            OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                    .zIndex(9).draggable(true);

            // 在地图上添加Marker,并显示
            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
            // Centers the map on the marker just added, keeping the zoom set in loadMap.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(llA);
            mBaiduMap.setMapStatus(msu);
        }
        /**
         * 当拖拽覆盖物时,覆盖物位置発生改变时调用
         */
        mBaiduMap.setOnMarkerDragListener(new OnMarkerDragListener() {

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            // Only reports the new position in a toast; station and fsuDetailInfo keep their old
            // values.
            @Override
            public void onMarkerDragEnd(Marker marker) {
                Toast.makeText(getActivity(),
                        "拖拽结束，新位置：" + marker.getPosition().latitude + ", "
                                + marker.getPosition().longitude, Toast.LENGTH_LONG)
                        .show();

            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        });
    }

    private void loadReldevice() {
        // The station id is passed where the task's constructor calls it an area id.
        new RelDevBillListTask(stationId).execute();
    }

    private void setListView(int listViewId, int arrayId) {
        UiListView baseInfoListView = (UiListView) view.findViewById(listViewId);
        // Hands the array resource id, the detail object and the list found in the inflated view
        // to FormsUtils.autoFill.
        FormsUtils.autoFill(arrayId, fsuDetailInfo, baseInfoListView, true);

    }

    /**
     * Queries related devices in doInBackground and binds them to relListView in onPostExecute on
     * the main thread.
     */
    private class RelDevBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
        private static final String TAG = "tag";

        /**
         * Kept as a field because onPostExecute reads the result map from the same service
         * instance that ran the query.
         */
        QueryRelDevService service = null;

        String mAreaId;
        int currentScrollState;
        List<RelDevInfoVO> list;
        View mHeadView;

        RelDevBillListTask(String areaId) {
            mAreaId = areaId;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new QueryRelDevService();
            // The second query argument is passed as an empty string.
            BaseWsResponse response = service.queryTask(mAreaId, "");
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse response) {

            super.onPostExecute(response);
            // The fragment may be detached by the time the query returns; getActivity() is then
            // null and nothing is bound.
            if (getActivity() == null) {
                return;
            }

            // 请求返回的错误处理
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {// 结果是否成功
                return;
            }

            // The device list is read from the service's map, not from the response object.
            HashMap<String, Object> resultMap = service.getMap();

            String status = (String) resultMap.get("status");
            // Status is matched ignoring case, so "ok" is accepted too; any other status leaves
            // the list unbound.
            if (status != null && status.equalsIgnoreCase("OK")) {
                list = (List<RelDevInfoVO>) resultMap.get("BillList");
                // An empty or missing list returns without a message, leaving the list view
                // without an adapter.
                if (list == null || list.size() == 0) {
                    return;
                }
                RelDevBillListdapter_new listdapter = new RelDevBillListdapter_new(getActivity(), list, null);
                //设置adapter
                relListView.setAdapter(listdapter);
                relListView.setDividerHeight(0);
            }
        }
    }

    public void setOnScrollListener(RelDevBillListTask relDevBillListTask) {
    }

    /**
     * 加载告警列表
     */
    private void loadAlarmList() {
        // The pull-to-refresh listener is registered before the first request, so later pulls
        // start their own tasks.
        pullToRefreshListView();
        // The first request uses start as it stands, which is 1 for a new fragment, and an empty
        // alarm level.
        new AlarmBillListTask(stationId, "").execute();
    }

    private void pullToRefreshListView() {

        // BOTH enables pull-down to reload from the first page and pull-up to fetch the next page.
        mPullList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullList.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置上拉加载文本
        mPullList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mPullList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPullList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        // 设置下拉刷新文本
        mPullList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mPullList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        mPullList.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");

        mPullList.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting start makes the new task record mStart as 1, so its onPostExecute
                // replaces the adapter instead of appending.
                start = 1;
                new AlarmBillListTask(stationId, "").execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reuses the start value advanced by the last OK response, so the next 20-item
                // page is requested and appended.
                new AlarmBillListTask(stationId, "").execute();
            }
        });
    }

    /**
     * 加载故障处理步骤
     */
    private void loadStepView(LayoutInflater inflater) {
        // The FSU id is passed as the bill id of the fault-step request.
        String billId = fsuDetailInfo.getFsuid();
        FaultDealStepDetailAsynRequest detailReq = new FaultDealStepDetailAsynRequest(inflater.getContext(), billId,
                new IRequestCallBack() {

                    @Override
                    public void onSuccessful(Object result) {
                        if (result != null) {
                            List list = (List) result;
                            stepListView = (ListView) view.findViewById(R.id.fault_deal_step_list);

                        }

                    }

                    @Override
                    public void onFail(Object result) {
                    }
                });
        detailReq.execute();
    }

    /**
     * Pages alarms for one station: the query runs in doInBackground and onPostExecute advances
     * the shared offset and binds or appends results.
     */
    class AlarmBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
        QueryAlarmService service = null;
        String mstationId;
        List<AlarmInfoVO> alarmInfoList;

        String alarmLevel;

        LoadingAcDialog confirmDialog;

        /**
         * Snapshot of start taken when the task is constructed; onPostExecute uses it to tell a
         * first page from a later one.
         */
        int mStart;

        public AlarmBillListTask(String stationId, String alarmLevel) {
            this.mstationId = stationId;
            this.mStart = start;
            this.alarmLevel = alarmLevel;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new QueryAlarmService();
            // The query reads the shared start field as it is when the background thread runs, not
            // the mStart snapshot.
            BaseWsResponse response = service.queryTask("", start + "", alarmLevel, "", "",
                    "", mstationId);
            return response;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog appears only before the first non-empty page; later refreshes rely on the
            // pull-to-refresh indicator.
            if (firse) {
                confirmDialog = new LoadingAcDialog(getActivity());
                confirmDialog.show();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse response) {
            // The dialog and the refresh indicator are closed before the detach check, so they end
            // even when the result is dropped.
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            super.onPostExecute(response);
            mPullList.onRefreshComplete();
            if (getActivity() == null) {
                return;
            }
            // 请求返回的错误处理
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {// 结果是否成功
                // 结果失败处理
                Log.i("tag", "----------------------------");
                // A non-empty fault code shows a failure dialog and leaves the offset unchanged.
                SysDialogUtils.showSingleDialog(getActivity(), "获取信息失败!");
                return;
            }

            HashMap<String, Object> resultMap = service.getMap();

            String status = (String) resultMap.get("status");
            if (status != null && status.equalsIgnoreCase("OK")) {
                // Start is advanced before the empty-list check, so an empty page still moves it;
                // for example 1 becomes 21, and the next pull-up asks for 21, then 41.
                start = start + 20;

                alarmInfoList = (List<AlarmInfoVO>) resultMap.get("BillList");
                if (alarmInfoList == null || alarmInfoList.size() == 0) {
                    // An empty page shows a message and keeps whatever is already in the list.
                    SysDialogUtils.showSingleDialog(getActivity(), "无告警信息!");
                    return;
                }

                // A first-page response sets a new adapter; later pages append to the current one.
                if (mStart == 1 || alarmAdapter == null) {
                    // The new adapter starts empty, so addAllData below fills it with this first
                    // page only.
                    alarmAdapter = new AlarmBillListdapter(getActivity());
                    mPullList.setAdapter(alarmAdapter);
                }
                alarmAdapter.addAllData(alarmInfoList);
                // 通知刷新
                alarmAdapter.notifyDataSetChanged();
                // After the first non-empty page, later tasks no longer show the loading dialog.
                firse = false;
            } else {
                // Any status other than OK, ignoring case, shows this dialog and leaves start
                // unchanged.
                SysDialogUtils.showSingleDialog(getActivity(), "获取状态码不正确!");
            }
        }
    }

}
