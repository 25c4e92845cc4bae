/*
 * Displays one alarm's details in a list. onCreateView reads the alarm id from the arguments,
 * binds listView, then runs initData and initView. sendRequestData sends an FSU_ALARM_DETAIL
 * request for that id, with replies handled by the inherited mHandler. getCacheKey and readData
 * supply the per-alarm cache key and the cast of cached data. On success, coded fields are
 * rewritten to display text before the list is filled. onDestroy deletes the cache entry.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseDetailFragment;
import com.dradatro.zj.itower.cache.CacheManager;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.model.AlarmDetail;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.AlarmDetailActivity;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;
import com.ixdevia.uilistview.ui.UiListView;

import java.io.Serializable;

/**
 * 告警详情 Fragment
 */
public class AlarmDetailFragment extends BaseDetailFragment<AlarmDetail> implements View.OnClickListener {

    protected static final String TAG = AlarmDetailFragment.class.getSimpleName();
    
    public static final String ALARM_DETAIL_CACHE_KEY = "alarm_detail_";
    
    public String alarmId;//alarm ID
    public BaseRequest req;
    AlarmDetail model;

    @InjectView(R.id.id_ulist)
    public UiListView listView;
  
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_uilistview, container, false);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // A missing key leaves alarmId null, and the cache key then becomes
            // "alarm_detail_null"; an id of "123" gives "alarm_detail_123".
            alarmId = mBundle.getString("alarmId");
        }
        // Binding must come before initView, which dereferences listView.
        ButterKnife.inject(this,view);
        initData();
        initView(view);
        return view;
    }
    
    @Override
    public void initView(View view) {
        // sendRequestData dereferences mEmptyLayout, so it must be assigned here first.
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);

        /*
         * 单独提供了一个ClickListener
         */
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
        int id = v.getId();
        // Shows the numeric id of the clicked view in a toast.
        SysDialogUtils.showToastMsg(getActivity(), "view click:" + id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void sendRequestData() {
        mEmptyLayout.setErrorType(2);

        req = BaseRequest.create("FSU_ALARM_DETAIL");
		req.put("id", alarmId);
		WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKey() {
        return ALARM_DETAIL_CACHE_KEY + alarmId;
    }

    @Override
    public AlarmDetail readData(Serializable serializable) {
        return (AlarmDetail) serializable;
    }

    @Override
    public void executeOnLoadDataSuccess(AlarmDetail data) {
        model = data;
        AlarmDetailActivity ata=(AlarmDetailActivity)getActivity();
        // Requires the host activity to be an AlarmDetailActivity, or the cast throws
        // ClassCastException.
        ata.setBillSn(data.getStr("faultid"));

       // showDetail rewrites fields in place on the same object stored in model, so it must run
       // before setListView for the list to show the converted text.
       showDetail(data);
       setListView(listView, R.array.arrays_fault_new_ala_detail, data);
    }
    
    private void showDetail(AlarmDetail data) {

        // Case-insensitive "Y"/"N" become "是"/"否". Any other value, including null, is left
        // unchanged, and a second pass changes nothing.
        if ("Y".equalsIgnoreCase(data.getIfconfirm())) {
            data.setIfconfirm("是");
        } else if ("N".equalsIgnoreCase(data.getIfconfirm())) {
            data.setIfconfirm("否");
        }
        if ("Y".equalsIgnoreCase(data.getIfconvertfault())) {
            data.setIfconvertfault("是");
        } else if ("N".equalsIgnoreCase(data.getIfconvertfault())) {
            data.setIfconvertfault("否");
        }
        if ("Y".equalsIgnoreCase(data.getifrecover())) {
            data.setifrecover("是");
        } else if ("N".equalsIgnoreCase(data.getifrecover())) {
            data.setifrecover("否");
        }
        // Only exact "1" to "4" are mapped, so "5" or null stays as received.
        if ("1".equals(data.getAlarmlevel())) {
            data.setAlarmlevel("一级告警");
        } else if ("2".equals(data.getAlarmlevel())) {
            data.setAlarmlevel("二级告警");
        } else if ("3".equals(data.getAlarmlevel())) {
            data.setAlarmlevel("三级告警");
        } else if ("4".equals(data.getAlarmlevel())) {
            data.setAlarmlevel("四级告警");
        }
        
        if ("1".equals(data.getSource())) {
            data.setSource("动环网管平台");
        } else if ("2".equals(data.getSource())) {
            data.setSource("其它来源");
        }
        
        if ("1".equals(data.getCategory())) {
            data.setCategory("动环告警");
        } else if ("2".equals(data.getCategory())) {
            data.setCategory("其他告警");
        }
        
        if ("1".equals(data.getObjtype())) {
            data.setObjtype("FSU");
        } else if ("2".equals(data.getObjtype())) {
            data.setObjtype("其他类型");
        }
        
    }
    
    /**
     * 删除缓存的告警详情数据
     */
    @Override
    public void onDestroy() {
        // Removes this alarm's cached detail so that a later screen does not reuse it.
        CacheManager.removeObject(getActivity(), getCacheKey());
        super.onDestroy();
    }

}
