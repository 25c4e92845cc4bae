/*
 * Shows the details of one related device as a list of title and value rows. onCreateView reads
 * the RelDeviceInfo argument, binds the views and then runs initData and initView. sendRequestData
 * posts an FSU_DEVICE_DETAIL request keyed by the device code, with mHandler as the receiver, and
 * the loaded RelDevDetail arrives through executeOnLoadDataSuccess. showInfo first builds rows
 * from the model's @Display-annotated methods, then adds rows from a string-array resource chosen
 * by device type, and hands them all to the UiListView. The cache key comes from the same device
 * code, and that entry is removed in onDestroy.
 */
package com.dradatro.zj.itower.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseDetailFragment;
import com.dradatro.zj.itower.cache.CacheManager;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.dataconvert.Display;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.model.RelDevDetail;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;
import com.ixdevia.uilistview.ui.UiListView;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StationDeviceDetailFragment extends BaseDetailFragment<RelDevDetail> implements View.OnClickListener {

    protected static final String TAG = StationDeviceDetailFragment.class.getSimpleName();

    /**
     * Prefix of the per-device cache key. For example, device code "D01" gives
     * "reldevice_detail_D01".
     */
    public static final String RELDEVICE_DETAIL_CACHE_KEY = "reldevice_detail_";

    @InjectView(R.id.id_ulist)
    public UiListView listView;

    /**
     * Set only from the "deviceInfo" argument. sendRequestData, getCacheKey and showInfo all
     * dereference it, so the fragment needs that argument before any of them runs.
     */
    RelDeviceInfo deviceInfo;
    RelDevDetail model;
    public BaseRequest req;
    public String alarmId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_simple_uilistview, container, false);
        Bundle args = getArguments();
        if (null != args) {
            deviceInfo = (RelDeviceInfo) args.getSerializable("deviceInfo");
        }
        // Injection must come before initView, because initView calls listView right away.
        ButterKnife.inject(this, inflate);
        initData();
        initView(inflate);
        return inflate;
    }

    @Override
    public void initView(View view) {
        // mEmptyLayout is assigned here, and sendRequestData uses it before each request.
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);

        listView.setClickListener(new UiListView.ClickListener() {
            @Override
            public void onClick(int index) {

            }

            @Override
            public void onClick(int index, String tagName) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        // Shows the id of the clicked view in a toast.
        SysDialogUtils.showToastMsg(getActivity(), "view click:" + i);
    }

    @Override
    public void sendRequestData() {
        mEmptyLayout.setErrorType(2);
        req = BaseRequest.create("FSU_DEVICE_DETAIL");
        req.put("deviceId", deviceInfo.getdeviceCode());
        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKey() {
        // Built from the same device code as the request, so each device has its own cached
        // detail.
        return RELDEVICE_DETAIL_CACHE_KEY + deviceInfo.getdeviceCode();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public RelDevDetail readData(Serializable serializable) {
        // A plain cast, so any Serializable that is not a RelDevDetail fails here with
        // ClassCastException.
        return (RelDevDetail) serializable;
    }

    @Override
    public void executeOnLoadDataSuccess(RelDevDetail entity) {
        model = entity;
        // The field keeps the last loaded detail, and showInfo receives the same object.
        showInfo(model);

    }

    private void showInfo(RelDevDetail model) {
        //1.显示返回的所有字段
        List<String[]> strArray = new ArrayList<String[]>();
        if (model != null) {
            // Rows from this step follow the order in which getDeclaredMethods returns methods,
            // and Java does not specify that order.
            Method[] methods = model.getClass().getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Method m = methods[i];
                Display d = m.getAnnotation(Display.class);
                if (d != null) {
                    try {
                        // Methods that cannot be called with no arguments, or that throw, are
                        // skipped by the catch below without adding a row.
                        String val = (String) m.invoke(model);
                        String[] item = { d.name(), val };
                        strArray.add(item);
                    } catch (IllegalAccessException | IllegalArgumentException
                            | InvocationTargetException e) {
                        //ignore
                    }

                }
            }
        }

        // If no annotated method yields a row, the method returns here: the rows based on device
        // type are not added and the list is not committed.
        if (strArray.isEmpty())
            return;
        //2.读取FSU配置文件(array)，取值(key=DeviceinfoCls的方法名)填充
        if (model instanceof RelDevDetail) {
            String type = deviceInfo.getdeviceType();
            // 从静态字段数组中取得对应字段
            Resources res = getResources();
            String packageName = getActivity().getPackageName();
            try {
                // The resource name is built from the device type. For example, type "5" looks up
                // the array fsu_device_type_5, and getIdentifier returns 0 when no such array
                // exists.
                int devArrayId = res.getIdentifier("fsu_device_type_" + type, "array", packageName);
                // The array entries become a map with "=" as the separator. autoFill then turns
                // that map and the model into extra title and value rows.
                Map<String, String> voMap = FormsUtils.array2map(devArrayId, "=");
                if (null != voMap) {
                    List<String[]> otherArray = FormsUtils.autoFill(voMap, model);
                    for (String[] arr : otherArray) {
                        strArray.add(arr);
                    }
                }
            } catch (Exception e) {
                // Any failure while adding the type-based rows is logged with the device type and
                // device id, and the rows from step 1 are still shown.
                Log.e("deviceType parse", type + "," + model.getDeviceid() + "," + e.toString());
            }
        }
        //3.显示
        for (String[] array : strArray) {
            String title = array[0];
            String value = array[1];
            // Each row is shown as a basic item with the title and value, and null as the middle
            // argument.
            listView.addBasicItem(title, null, value);
        }
        // The list is committed once, after every row has been added.
        listView.commit();
    }

    @Override
    public void onDestroy() {
        // Removes this device's cached detail before the base class finishes tearing down.
        CacheManager.removeObject(getActivity(), getCacheKey());
        super.onDestroy();
    }

}
