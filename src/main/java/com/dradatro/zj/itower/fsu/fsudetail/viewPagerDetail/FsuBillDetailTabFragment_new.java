/*
 * Builds one tab of an FSU detail pager, chosen by the title string resource id passed in the
 * fragment arguments: a read-only detail form, a pull-to-refresh list of the station's devices, a
 * pull-to-refresh alarm list, or a map with one station marker. The arguments are read first in
 * onCreateView, and the inflated view, the FsuDetailInfo and the Station are kept in fields that
 * the loaders later read. Both lists register this fragment as their PushListViewEvent, so empty
 * results, finished refreshes and row clicks all come back to the same three callbacks. The map
 * tab forwards the fragment lifecycle to the MapView and frees the marker icon when the fragment
 * is destroyed.
 */
package com.dradatro.zj.itower.fsu.fsudetail.viewPagerDetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.devfault.step.FaultDealStepDetailAsynRequest;
import com.dradatro.zj.itower.fsu.fsudetail.FsuDetailInfo;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.reldevinfo.viewPagerDetail.RelDeatailActivity;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixdevia.uilistview.ui.UiListView;

import java.util.List;
import java.util.Map;

public class FsuBillDetailTabFragment_new extends Fragment implements PushListViewEvent {

    /**
     * Argument key for the title string resource id that selects which tab this fragment builds.
     */
    public static final String TITLE = "TITLE";
    /**
     * Argument key for the serialized FsuDetailInfo that fills the detail form and the marker
     * popup.
     */
    public static final String MODEL = "model";
    public static final String FSUINFO = "fsuinfo";

    /**
     * 地图图标
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.map_position_icon);

    /**
     * Map state is set only for the map tab; the other tabs leave these fields null.
     */
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private InfoWindow mInfoWindow;
    private Marker mMarkerA;
    private ImageView menuButton;

    private FsuInfoVO fsuInfoVO;
    /**
     * 工单基本信息
     */
    private FsuDetailInfo fsuDetailInfo;
    String stationId;
    Station station;
    FsuDetailInfo fsuDetailVO;
    /**
     * Alarm-list wrapper; it is a separate field from the device-list wrapper named listView
     * below.
     */
    private BasePushToRefreshListView<AlarmInfo> listview;
    PullToRefreshListView mPullList;

    boolean firse = true;
    int start = 1;


    private int titleId = 0;
    private View view = null;
    private BasePushToRefreshListView<RelDeviceInfo> listView;
    /**
     * The most recent list request; the device and alarm loaders each overwrite it before calling
     * refresh.
     */
    private BaseRequest request;
    RelativeLayout root_backGround;
    /**
     * 步骤ListView
     */
    private ListView stepListView = null;
    ListView relListView;
    Intent intent;
    public Activity mContext;

    /**
     * Arguments must be read before the switch, because titleId stays 0 without them and then
     * matches no tab, leaving view null. The device and map tabs also need a "station" argument,
     * since their loaders dereference it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            titleId = getArguments().getInt(TITLE);
            fsuDetailInfo = (FsuDetailInfo) getArguments().getSerializable(
                    MODEL);
            stationId = (String) getArguments().getString("stationId");
            station = (Station) getArguments().getSerializable("station");
        }
        if (titleId == R.string.fsu_tab_detail_title) {
            view = inflater.inflate(R.layout.bill_simple_uilistview, null,
                    false);
            // Must run after inflation, because setListView finds the list inside the view field.
            this.setListView(R.id.ulist, R.array.arrays_st_detail);
            // Hides the divider view that the shared simple-list layout contains.
            view.findViewById(R.id.id_ulistview_diver).setVisibility(View.GONE);
        } else if (titleId == R.string.fsu_tab_dev_bill) {
            view = inflater.inflate(R.layout.fragment_base_listview, null,
                    false);
            loadReldevice();
        } else if (titleId == R.string.fsu_tab_alarm_bill) {
            view = inflater.inflate(R.layout.fragment_base_listview, null,
                    false);
            loadAlarmList();
        } else if (titleId == R.string.fsu_tab_map) {
            view = inflater.inflate(R.layout.map_fsu_overlay, null,
                    false);
            // The MapView must be assigned before loadMap, which reads its BaiduMap, and before
            // onResume, which forwards to it.
            mMapView = (MapView) view.findViewById(R.id.bmapView);
            loadMap();
        }
        return view;
    }

    private void loadMap() {
        // Zooms to level 14 first; initOverlay then recentres on the station without changing that
        // zoom.
        mBaiduMap = mMapView.getMap();
        // 设置地图的缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        initOverlay();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Builds the popup only for the station marker. When the station has no coordinates
            // mMarkerA stays null, so no marker exists and nothing is shown.
            public boolean onMarkerClick(final Marker marker) {
                Button button = new Button(getActivity());
                button.setBackgroundResource(R.drawable.map_pop_dialog);

                // 生成一个Button用于在地图中显示InfoWindow
                if (marker == mMarkerA) {
                    StringBuffer strBuffer = new StringBuffer();
                    strBuffer.append("\n");
                    strBuffer.append("品牌简称:"+fsuDetailInfo.getBrand()+"\n");
                    strBuffer.append("设备厂家:"+fsuDetailInfo.getFactoryName()+"\n");
                    strBuffer.append("设备型号:"+fsuDetailInfo.getCatalog()+"\n");
                    strBuffer.append("名称:"+fsuDetailInfo.getName()+"\n");
                    strBuffer.append("注册时间:"+fsuDetailInfo.getRegisttime()+"\n");
                    // Any registration status other than "0", including null, is shown as online;
                    // for example "1" yields "注册状态:在线".
                    if("0".equals(fsuDetailInfo.getRegiststatus())){
                        strBuffer.append("注册状态:离线"+"\n");
                    }else {
                        strBuffer.append("注册状态:在线"+"\n");
                    }
                    strBuffer.append("\n");

                    String content = strBuffer.toString();
                    // A single red span covers the whole text, from 0 to content.length().
                    SpannableString ss = new SpannableString(content);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), 0,
                            content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    button.setText(ss);

                    // Tapping the popup hides it again.
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                            mBaiduMap.hideInfoWindow();
                        }
                    };
                    LatLng ll = marker.getPosition();
                    // The Button is turned into a bitmap and anchored at the marker's position
                    // with an offset of -47.
                    mInfoWindow = new InfoWindow(
                            BitmapDescriptorFactory.fromView(button), ll, -47,
                            listener);
                    // 显示InfoWindow
                    mBaiduMap.showInfoWindow(mInfoWindow);

                }

                // Returning true marks the marker click as handled.
                return true;
            }
        });
    }



    /**
     * Adds a marker only when both baidu coordinates are non-empty. baiduX is parsed as the first
     * LatLng argument and baiduY as the second, and a non-numeric value makes Double.parseDouble
     * throw NumberFormatException.
     */
    public void initOverlay() {

        // 加入一个标记
        if (TextUtils.isEmpty(station.getbaiduX())
                || (TextUtils.isEmpty(station.getbaiduY()))) {

        } else {
            LatLng llA = new LatLng(Double.parseDouble(station.getbaiduX()),
                    Double.parseDouble(station.getbaiduY()));
            // zIndex 9 and draggable(true) let the user drag the marker; the drag listener below
            // reports the drop point.
            OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                    .zIndex(9).draggable(true);
            mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));

            // 将地图中心移到标记点
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(llA);
            mBaiduMap.setMapStatus(msu);
        }

        // The listener is set even when no marker was added. Only the drag end reacts, with a long
        // toast showing the new latitude and longitude, and nothing is saved.
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            public void onMarkerDrag(Marker marker) {
            }

            public void onMarkerDragEnd(Marker marker) {
                Toast.makeText(
                        getActivity(),
                        "拖拽结束，新位置：" + marker.getPosition().latitude + ", "
                                + marker.getPosition().longitude, Toast.LENGTH_LONG)
                        .show();
            }

            public void onMarkerDragStart(Marker marker) {
            }
        });
    }
    /**
     * 设备列表信息
     */
    private void loadReldevice() {
        // Passes the "deviceList" key, a false flag (the alarm list passes true), this fragment as
        // the event handler, and an adapter that binds one RelDeviceInfo to each row.
        this.listView = new BasePushToRefreshListView<RelDeviceInfo>(this.getActivity(),
                view, R.id.pushListView, "deviceList",
                false,
                this, RelDeviceInfo.class,
                new CommonAdapter<RelDeviceInfo>(this.getActivity(),
                        R.layout.rel_listview_item) {
                    @Override
                    public void convert(ViewHolder holder,
                                        RelDeviceInfo item) {
                        holder.setText(R.id.fsu_dev_name, item.getname());
                        holder.setText(R.id.fsu_home_name,
                                item.getroomName());
                        holder.setText(R.id.fsu_dev_id,
                                item.getdeviceCode());
                        holder.setText(R.id.fsu_indicatorcount,
                                String.valueOf(item.getindicatorCount()));
                        // The ready icon is hidden before the check below, so it becomes visible
                        // only when getready() is 1 for this item and does not carry over from an
                        // earlier binding of the row.
                        ImageView ready = holder
                                .setImageView(R.id.fsu_ready_state);
                        ready.setVisibility(View.GONE);
                        ImageView status = holder
                                .setImageView(R.id.fsu_status);
                        holder.setImageView(R.id.fsu_bt_showdetail);
                        //设置设备类型 图标
                        setDeviceIconByType(status, item.getdeviceType());

                        if (item.getready() == 1) {
                            ready.setBackgroundResource(R.drawable.bill_fault_bill_revert);
                            ready.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // The device list is scoped by setting areaId to the station's st_id, so a null station
        // fails here.
        request = BaseRequest.create("GET_STATION_DEVICE_LIST");
        request.put("areaId", this.station.getst_id());
        this.listView.refresh(request, true);

    }

    /**
     * 按设备类型设置图标
     *
     * @param statusImage 状态图标
     * @param devType     设备类型
     */
    private void setDeviceIconByType(ImageView statusImage, String devType) {
        // The type-to-drawable map is rebuilt from the array resource, split on "=", on every
        // call, that is, once per bound row.
        Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
        String drawableName = voMap.get(devType);
        // Resolves the drawable by name through GlobalInfo. A device type missing from the array,
        // or null, falls back to the dev_gaoyapeidian icon.
        if (drawableName != null) {
            statusImage.setBackgroundResource(GlobalInfo.getResourceId(drawableName, "drawable"));
        } else {
            statusImage.setBackgroundResource(R.drawable.dev_gaoyapeidian);
        }
    }

    private void setListView(int listViewId, int arrayId) {
        UiListView baseInfoListView = (UiListView) view.findViewById(listViewId);
        // Fills the UiListView from fsuDetailInfo using the field layout described by the
        // arrays_st_detail resource.
        FormsUtils.autoFill(arrayId, fsuDetailInfo, baseInfoListView, true);
    }

    private void loadAlarmList() {
        // Built like the device list, but with the "alarmList" key, a true flag and an adapter
        // that binds one AlarmInfo to each row.
        this.listview = new BasePushToRefreshListView<AlarmInfo>(this.getActivity(),
                view, R.id.pushListView, "alarmList",
                true,
                this, AlarmInfo.class,
                new CommonAdapter<AlarmInfo>(this.getActivity(),
                        R.layout.alarm_listview_item) {
                    @Override
                    public void convert(ViewHolder holder,
                                        AlarmInfo item) {
                        holder.setText(R.id.st_name, item.getst_name());
                        holder.setText(R.id.area_name, item.getareaName());
                        holder.setText(R.id.reldevice_name_txt, item.getdeviceName());
                        holder.setText(R.id.firsttime_txt, item.getfirstAlarmTime());
                        holder.setText(R.id.lasttime_txt, item.getlastAlarmTime());
                        holder.setText(R.id.times_txt, item.gettimes());
                        holder.setText(R.id.alarm_cause_txt, item.getcause());

                        // Two separate icons: the alarm level icon, set by setStatusIcons, and the
                        // device type icon, set by setDeviceIconByType.
                        ImageView alarmImage = holder.setImageView(R.id.alarm_state);
                        ImageView alarmState = holder.setImageView(R.id.fsu_alarm_status);
                        setStatusIcons(alarmImage, item);
                        //设置设备类型 图标
                        setDeviceIconByType(alarmState, item.getdeviceType());
                    }
                });
        // The FSU_ALARM_LIST request is sent with no parameters, unlike the device request, which
        // carries areaId.
        request = BaseRequest.create("FSU_ALARM_LIST");
        this.listview.refresh(request, true);

    }

    private void setStatusIcons(ImageView alarmImage, AlarmInfo item) {
        // Only levels "1" to "4" set an icon; any other value clears the image's background.
        if ("1".equalsIgnoreCase(item.getalarmlevel())) {
            alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_one);
        } else if ("2".equalsIgnoreCase(item.getalarmlevel())) {
            alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_two);
        } else if ("3".equalsIgnoreCase(item.getalarmlevel())) {
            alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_three);
        } else if ("4".equalsIgnoreCase(item.getalarmlevel())) {
            alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_four);
        } else {
            alarmImage.setBackgroundResource(0);
        }
    }

    /**
     * 工单处理步骤
     *
     * @param inflater
     */
    private void loadStepView(LayoutInflater inflater) {
        String billId = fsuDetailInfo.getFsuid();
        FaultDealStepDetailAsynRequest detailReq = new FaultDealStepDetailAsynRequest(
                inflater.getContext(), billId, new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {
                if (result != null) {
                    List voList = (List) result;
                    stepListView = (ListView) view.findViewById(R.id.fault_deal_step_list);
                }
            }

            @Override
            public void onFail(Object result) {
            }
        });
        detailReq.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check is needed because only the map tab creates a MapView, and onDestroyView
        // clears it.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, the reverse of the onResume order.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            // The MapView is destroyed together with the fragment's view and then nulled, so later
            // onResume or onPause calls skip it.
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bdA is created when the fragment is constructed and recycled only here, so a re-created
        // view in the same instance still uses a valid icon.
        bdA.recycle();
    }

    /**
     * Called by either list wrapper when a load returns no rows; the message is shown through
     * mContext.
     */
    @Override
    public void onListViewEmpty() {
        SysDialogUtils.showToastMsg(mContext, "没有数据！");
    }

    /**
     * Called after each completed refresh of either list; the response itself is not inspected.
     */
    @Override
    public void onRefreshChanged(BaseResponse reponse) {
        SysDialogUtils.showToastMsg(mContext, "刷新数据完成！");
    }

    @Override
    public void onItemClick(CommonAdapter parentAdapter, BaseModel item, int position) {
        Intent enterIntent = new Intent(getActivity(), RelDeatailActivity.class);
        enterIntent.putExtra("relDevInfoVO", item);
        enterIntent.putExtra("station", this.station);
        getActivity().startActivity(enterIntent);
    }

}
