/*
 * Shows a station's details as a labelled list and opens user detail screens from its person
 * entries. onCreateView reads the station id and other arguments and binds listView, then initView
 * attaches the click handler. sendRequestData asks the web service for the detail, and
 * executeOnLoadDataSuccess stores the returned model and fills the list from the arrays_st_detail
 * labels. Clicks on the area manager, room maintenance person and maintenance person entries read
 * user ids from that stored model, so they need a finished load. The cached detail for the station
 * is removed when the fragment is destroyed.
 */
package com.dradatro.zj.itower.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseDetailFragment;
import com.dradatro.zj.itower.cache.CacheManager;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.model.StationDetail;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.UIHelper;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;
import com.ixdevia.uilistview.ui.UiListView;

import java.io.Serializable;
import java.util.List;

public class StationDetailFragment extends BaseDetailFragment<StationDetail>  implements View.OnClickListener{

    protected static final String TAG = StationDetailFragment.class.getSimpleName();
    private static final String STATION_DETAIL_CACHE_KEY = "station_detail_";

    @InjectView(R.id.id_ulist)
    public UiListView listView;

    public String mStationId;
    public BaseRequest req;
    StationDetail model;
    String id;
    private String mSt_areamanager;
    private List list;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_uilistview, container, false);
        Bundle args = getArguments();
        if (args != null) {
            mStationId = args.getString("station_id");
            id = args.getString("alarmId");
            mSt_areamanager = args.getString("st_areamanager");
        }
        // Views must be bound before initView, which registers a listener on listView.
        ButterKnife.inject(this, view);
        initData();
        initView(view);
        return view;
    }


    @Override
    public void initView(View view) {
        // The error layout is looked up directly and stored in the inherited mEmptyLayout, which
        // sendRequestData updates.
        mEmptyLayout=(EmptyLayout)view.findViewById(R.id.error_layout);
        listView.setClickListener(new UiListView.ClickListener() {
            @Override
            public void onClick(int index) {
            }

            @Override
            public void onClick(int index, String tagName) {
                // Tags are matched ignoring case, and tags not listed here do nothing.
                if (tagName.equalsIgnoreCase("st_areamanager_name")) {
                    String areamanager = model.getAreamanager();
                    UIHelper.showUserDetail(getActivity(), areamanager);
                } else if (tagName.equalsIgnoreCase("st_maintenance_roomperson")) {
                    String maintenance_roomperson_id = model.getMaintenance_roompersonid();
                    String maintenance_roomperson = model.getMaintenance_roomperson();
                    // Several persons are joined with "."; let the user pick one from a dialog
                    if (maintenance_roomperson_id.contains(".") && maintenance_roomperson.contains(".")) {
                        // Ids and names are split the same way and matched by index, so with ids
                        // u1.u2 and names A.B, tapping B at row 1 opens user u2.
                        final String[] roomNameId = maintenance_roomperson_id.split("\\.");

                        final String[] roomName = maintenance_roomperson.split("\\.");
                        ListAdapter mAdapter = new ArrayAdapter<>(getActivity(), R.layout.stationdetail_getuser_item, roomName);
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        View view = inflater.inflate(R.layout.stationdetail_user_dialog, null);
                        final ListView listview = (ListView) view.findViewById(android.R.id.list);
                        listview.setAdapter(mAdapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                UIHelper.showUserDetail(getActivity(), roomNameId[position]);
                            }
                        });
                        // The dialog is shown before its content is set, then sized to 70% of the
                        // display width and 400 pixels high; on a 1080-pixel-wide display that is
                        // 756 by 400.
                        WindowManager manager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);

                        int width = manager.getDefaultDisplay().getWidth();
                        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
                        mAlertDialog.show();
                        mAlertDialog.getWindow().setContentView(view);
                        mAlertDialog.getWindow().setLayout((int) (width * 0.7), 400);

                    } else {
                        // When the ids and names do not both contain a dot, the whole id string is
                        // opened as one user.
                        UIHelper.showUserDetail(getActivity(), maintenance_roomperson_id);
                    }

                } else if (tagName.equalsIgnoreCase("st_maintenance_person")) {
                    String maintenance_person = model.getMaintenance_personid();
                    UIHelper.showUserDetail(getActivity(), maintenance_person);
                }
            }
        });

    }


    @Override
    public void initData() {

    }
    @Override
    public void onClick(View v) {
        // The toast shows only the clicked view's numeric id.
        int id = v.getId();

        SysDialogUtils.showToastMsg(getActivity(), "view click:" + id);
    }

    @Override
    protected void sendRequestData() {
        mEmptyLayout.setErrorType(2);
        // A new request is built on each call, and its id entry takes the station id from the
        // arguments.
        req = BaseRequest.create("GET_BASE_STATION_DETAIL");
        req.put("id", mStationId);
        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKey() {
        // The key is per station, so station id 100 gives station_detail_100; onDestroy removes
        // the same key.
        return STATION_DETAIL_CACHE_KEY + mStationId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected StationDetail readData(Serializable seri) {
        // The cached object is cast straight to StationDetail.
        return (StationDetail) seri;
    }

    @Override
    protected void executeOnLoadDataSuccess(final StationDetail entity) {
        // The model is kept for the click handler, which reads person ids from it.
        model = entity;
        setListView(listView, R.array.arrays_st_detail, entity);
    }

    @Override
    public void onDestroy() {
        CacheManager.removeObject(getActivity(),getCacheKey());
        super.onDestroy();
    }

    public StationDetail getModel() {
        return model;
    }

    public void setModel(StationDetail model) {
        this.model = model;
    }
}
