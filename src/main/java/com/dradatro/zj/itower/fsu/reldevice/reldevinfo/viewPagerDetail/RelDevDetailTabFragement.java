/*
 * Shows one of two tabs for a related device, chosen by the string resource id passed under TITLE.
 * The detail tab turns the RelDevDetailInfo argument into label/value rows and adds them to a
 * UiListView. Rows come from its @Display-annotated getters, plus extra fields listed in an array
 * resource named after the device type. The signal tab builds a pull-to-refresh list of
 * DevSemaphoreInfo rows and fills it with a "GET_FSU_DEVICE_SEMAPHORE" request keyed by the FSU id
 * and device code. Both tabs read the RelDeviceInfo passed under MODEL, so the arguments must be
 * set before onCreateView runs.
 */
package com.dradatro.zj.itower.fsu.reldevice.reldevinfo.viewPagerDetail;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.dataconvert.Display;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.fsu.fsudetail.FsuDetailInfo;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfo;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.QueryDevSemaphoreService;
import com.dradatro.zj.itower.fsu.reldevice.reldevinfo.RelDevDetailInfo;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.ixdevia.uilistview.ui.UiListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: RelDevDetailTabFragement
 * @Description: 关联设备详情界面/设备信号列表
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class RelDevDetailTabFragement extends Fragment implements PushListViewEvent {
    // Argument keys: TITLE carries a string resource id that picks the tab, and the others carry
    // Serializable models read in onCreateView.
    public static final String TITLE = "TITLE";
    public static final String MODEL = "MODEL";
    public static final String RELDEVINFO = "RELDETAILINFO";
    public static final String STATION = "STATION";
    // Inflated root. It stays null when the title id matches neither tab, and onCreateView then
    // returns null.
    private View view = null;

    // Stays 0 when no arguments are given. Android resource ids are nonzero, so 0 selects neither
    // tab.
    private int titleId = 0;
    // Created only for the signal tab.
    private BasePushToRefreshListView<DevSemaphoreInfo> listview;

    private RelDeviceInfo relDevInfoVO;
    private FsuInfoVO fsuInfoVO;
    private RelDevDetailInfo relDevDetailInfo;
    public static final String FSUINFO = "FSUINFO";
    // Found only for the detail tab. showInfo adds its rows here.
    private UiListView listView;
    private FsuDetailInfo fsuDetailInfo;
    ListView signalListView;
    Station station;
    private BaseRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, every model stays null and titleId stays 0.
        if (getArguments() != null) {
            titleId = getArguments().getInt(TITLE);
            relDevInfoVO = (RelDeviceInfo) getArguments().getSerializable(MODEL);
            relDevDetailInfo = (RelDevDetailInfo) getArguments().getSerializable(RELDEVINFO);
            station =  (Station) getArguments().getSerializable(STATION);

        }
        if (titleId == R.string.rel_tab_detail_title) {

            view = inflater.inflate(R.layout.bill_simple_uilistview, null, false);
            
            listView = (UiListView) view.findViewById(R.id.ulist);
           
            // listView must be found before this call, because showInfo adds each row to it.
            showInfo(relDevDetailInfo);
            
        } else if (titleId == R.string.signal_tab_dev_bill) {
            view = inflater.inflate(R.layout.fragment_base_listview, null, false);

            // Runs after inflation, because the pull-to-refresh list is looked up inside view by
            // R.id.pushListView.
            loadSignalList();
        }

        return view;
    }

    // Binds the list to a row adapter, with this fragment as the PushListViewEvent listener, and
    // then starts the first load.
    private void loadSignalList() {

        listview = new BasePushToRefreshListView<DevSemaphoreInfo>(getActivity(), view, R.id.pushListView,
                "semaphoreList", false, this, DevSemaphoreInfo.class, new CommonAdapter<DevSemaphoreInfo>(
                        getActivity(), R.layout.semaphore_listview_item) {
                    // Fills one row with the four semaphore texts. The icon is the same fixed
                    // drawable whatever the status.
                    @Override
                    public void convert(com.dradatro.zj.itower.common.baseAdapter.ViewHolder helper, DevSemaphoreInfo item) {
                        helper.setText(R.id.semaphore_name, item.getsemaphoreName());
                        helper.setText(R.id.semaphoreType_txt, item.getsemaphoreType());
                        helper.setText(R.id.semaphoreStatus_txt, item.getsemaphoreStatus());
                        helper.setText(R.id.measuredVal_txt, item.getmeasuredVal());
                        helper.setImageView(R.id.semaphore_status).setBackgroundResource(
                                R.drawable.list_dev_semaphore_icon);

                    };
                });
        request = BaseRequest.create("GET_FSU_DEVICE_SEMAPHORE");
        // The id joins FSU id and device code with an underscore, so fsuId "F01" and code "D7"
        // send "F01_D7". relDevInfoVO must have been supplied under MODEL.
        request.put("id", relDevInfoVO.getfsuId() + "_" + relDevInfoVO.getdeviceCode());
        listview.refresh(request, true);
        
    }
    
    // Collects [label, value] pairs, first from annotated getters and then from the type-specific
    // array, and commits them to listView in that order.
    private void showInfo(Object relDevDetailInfo) {
        
        List<String[]> strArray = new ArrayList<>();

        if (relDevDetailInfo != null) {
            // getDeclaredMethods returns only methods declared on the class itself, in no
            // guaranteed order, so the row order can vary.
            Method[] methods = relDevDetailInfo.getClass().getDeclaredMethods();

            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                Display display = method.getAnnotation(Display.class);
                if (display != null) {
                    try {
                        // Annotated getters must take no arguments and return String. A getter
                        // whose invocation fails is skipped without a row.
                        String val = (String) method.invoke(relDevDetailInfo);
                        String[] item = new String[] { display.name(), val };
                        strArray.add(item);
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    }
                }
            }
        }
        
        // Type-specific extras are added only when at least one annotated row exists, so a null
        // detail object shows nothing.
        if (!strArray.isEmpty()) {

            // The parameter is typed Object, but this cast requires a RelDevDetailInfo.
            RelDevDetailInfo model = (RelDevDetailInfo) relDevDetailInfo;

            // extra fields depending on the device type, read from the array resource "fsu_device_type_<type>"
            String type = relDevInfoVO.getdeviceType();
            Resources res = getResources();
            String packageName = getActivity().getPackageName();
            try {
                // For device type "12" this looks up the array fsu_device_type_12. getIdentifier
                // returns 0 when no such array exists.
                int devArrayId = res.getIdentifier("fsu_device_type_" + type, "array", packageName);
                Map<String, String> voMap = FormsUtils.array2map(devArrayId, "=");
                // A null map adds no extra rows.
                if (voMap != null) {
                    List<String[]> otherArray = FormsUtils.autoFill(voMap, model);

                    for (String[] arr : otherArray) {
                        strArray.add(arr);
                    }
                }
            } catch (Exception ex) {
                // A failure here is only logged, and the rows already collected are still shown.
                Log.e("deviceType parse", type + "," + model.getDeviceid() + "," + ex.toString());
            }
            for (String[] array : strArray) {
                String title = array[0];
                String value = array[1];
                listView.addBasicItem(title, null, value);
            }
            // Rows are added first and then committed in one step.
            listView.commit();

        }

    }

    // These three callbacks are empty, so clicks, refresh results and an empty list have no effect
    // here.
    @Override
    public void onItemClick(CommonAdapter adapter, BaseModel item, int position) {

    }

    @Override
    public void onRefreshChanged(BaseResponse response) {

    }

    @Override
    public void onListViewEmpty() {

    }

    /**
     * Queries the semaphore list of a device.
     */
    private class DevSemaphoreListTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Shown in onPreExecute on the UI thread and dismissed in onPostExecute.
         */
        LoadingAcDialog confirmDialog;
        /**
         * Receives the parsed "BillList". It is only checked for emptiness.
         */
        List<DevSemaphoreInfoVO> list;
        /**
         * Kept as a field because onPostExecute reads the parsed result from service.getMap().
         */
        QueryDevSemaphoreService service = null;
        String deviceId;
        Context mContext;

        DevSemaphoreListTask(Context context, String deviceId) {
            this.deviceId = deviceId;
            mContext = context;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Runs off the UI thread and queries by the deviceId given to the constructor.
            service = new QueryDevSemaphoreService();
            BaseWsResponse response = service.queryTask(deviceId);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }

            // A non-empty fault code wins. The result map is read only when there is no fault.
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {

                SysDialogUtils.showSingleDialog(mContext, "接口异常!");// Exception
            } else {
                HashMap<String, Object> resultMap = service.getMap();
                String status = (String) resultMap.get("status");
                // Status is compared ignoring case, so "ok" also counts as success.
                if (status != null && status.equalsIgnoreCase("OK")) {
                    list = (List<DevSemaphoreInfoVO>) resultMap.get("BillList");
                    // A null or empty list only triggers a notice and nothing else is updated.
                    if (list == null || list.size() == 0) {
                        SysDialogUtils.showSingleDialog(mContext, "无相关信息!");
                    }
                } else {
                    SysDialogUtils.showSingleDialog(mContext, "服务端返回状态码不正确!");

                }
            }
        }

    }
}
