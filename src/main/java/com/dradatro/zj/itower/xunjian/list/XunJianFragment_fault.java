/*
 * Fragment that lists inspection tasks in a pull-to-refresh list inside its own inflated layout,
 * with rows showing the name, date, project count and a coloured status label. Its request starts
 * as a "TaskDownload" request. It can be replaced from outside through setRequest or by a result
 * delivered to onActivityResult, and either path refreshes the list with the new request.
 * getRequest exposes the current request so the host activity can pass it to the search screen.
 */
package com.dradatro.zj.itower.xunjian.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.xunjian.list.project.ProjectListActivity;

public class XunJianFragment_fault extends Fragment implements View.OnClickListener, PushListViewEvent<XunJianInfo> {

    private BasePushToRefreshListView<XunJianInfo> listView;

    /**
     * Created with the fragment, so getRequest returns a usable request even before the view
     * exists.
     */
    private BaseRequest request = BaseRequest.create("TaskDownload");

    Intent intent;

    private ImageView menuButton;

    protected LocationManager locationManager;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in a field because initListView passes it to the list, which looks up
        // pushListView inside this layout; it must therefore be assigned before initListView runs.
        view = inflater.inflate(R.layout.fragment_base_listview, null, false);
        initListView();
        loadData();
        return view;
    }

    private void initListView() {
        listView = new BasePushToRefreshListView<XunJianInfo>(getActivity(), view, R.id.pushListView, "taskInfoList", false, this, XunJianInfo.class,
                new CommonAdapter<XunJianInfo>(getActivity(), R.layout.xunjian_listview_item) {

                    @Override
                    public void convert(ViewHolder holder, XunJianInfo item) {
                        holder.setText(R.id.xunjian_name, item.gettaskname());
                        holder.setText(R.id.xunjian_date_txt, item.getdate());
                        // Unlike the activity lists, rows here also show the task's project count.
                        holder.setText(R.id.xunjian_projectcount_txt, item.getprojectcount());

                        // A status of "Y", ignoring case, shows the completed label in the greenan
                        // colour; null or any other value shows the not-completed label in gray.
                        if ("Y".equalsIgnoreCase(item.gettaskstatus())) {
                            TextView task = holder.setText(R.id.xunjian_task_txt);
                            task.setText("已完成");
                            task.setTextColor(XunJianFragment_fault.this.getResources().getColor(R.color.greenan));
                        } else {
                            TextView task = holder.setText(R.id.xunjian_task_txt);
                            task.setText("未完成");
                            task.setTextColor(Color.GRAY);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    public void loadData() {
        // Reuses the stored request, so a recreated view reloads with the last filter instead of a
        // fresh request.
        listView.refresh(request, true);
    }

    @Override
    public void onListViewEmpty() {
    }

    @Override
    public void onItemClick(CommonAdapter<XunJianInfo> adapter, XunJianInfo item, int position) {
        Intent intent = new Intent(getActivity(), ProjectListActivity.class);
        intent.putExtra("id", item.gettaskid());
        startActivity(intent);
    }

    @Override
    public void onRefreshChanged(BaseResponse response) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result that carries data replaces the
        // request.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                request = (BaseRequest) data.getSerializableExtra("request");
                listView.refresh(request, true);
            }
        }
    }

    public BaseRequest getRequest() {
        return request;
    }

    /**
     * listView is created in onCreateView, so calling this before the view exists throws a
     * NullPointerException.
     */
    public void setRequest(BaseRequest request) {
        this.request = request;
        listView.refresh(request, true);
    }

}
