/*
 * Shows a pull-to-refresh list of inspection tasks loaded with a "XUNJIAN_FINISH_TASK" request,
 * marks each row done or not from its task status, and opens the project list for a tapped task.
 * onCreateView inflates the layout, builds the list view on it and then loads data. The list view
 * must exist before loadData or setRequest runs, because both call refresh on it. Item clicks come
 * back through the PushListViewEvent callbacks, and the task id is passed to ProjectListActivity
 * under the "id" extra.
 */
package com.dradatro.zj.itower.xunjian.list;

import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.xunjian.list.project.ProjectListActivity;

public class XunJianFragment_finish extends Fragment implements View.OnClickListener, PushListViewEvent<XunJianInfo> {

        /**
         * Created when the field is initialised, so the first loadData has a request even if
         * setRequest is never called.
         */
        private BaseRequest request = BaseRequest.create("XUNJIAN_FINISH_TASK");

        private BasePushToRefreshListView<XunJianInfo> listView;

        private View view;
        protected LocationManager locationManager;
        Intent intent;

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The root view is kept in a field because initListView hands it to the list view so
            // the list can be found inside it.
            view = inflater.inflate(R.layout.fragment_base_listview, null, false);
            // initListView must run before loadData, since loadData calls refresh on the listView
            // field that this call assigns.
            initListView();
            loadData();
            return view;
        }

        @Override
        public void onClick(View v) {

        }

        // 实例化listView组件
        private void initListView() {
            // The list view gets the fragment's root view, the list id, the row class XunJianInfo
            // and this fragment as the event listener; the adapter's convert fills each row.
            listView = new BasePushToRefreshListView<XunJianInfo>(getActivity(), view, R.id.pushListView, "taskInfoList", false,
                    this, XunJianInfo.class,
                    new CommonAdapter<XunJianInfo>(getActivity(), R.layout.xunjian_listview_item) {

                        @Override
                        public void convert(ViewHolder holder, XunJianInfo item) {
                            holder.setText(R.id.xunjian_name, item.gettaskname());
                            holder.setText(R.id.xunjian_date_txt, item.getdate());
                            holder.setText(R.id.xunjian_projectcount_txt, item.getprojectcount());
                            // Only "Y" in any letter case counts as done, so "y" also shows 已完成.
                            // Any other value, including null, falls to the gray 未完成 branch;
                            // calling equalsIgnoreCase on the constant keeps a null status from
                            // throwing.
                            if ("Y".equalsIgnoreCase(item.gettaskstatus())) {
                                // The one-argument setText is used here only to get the TextView,
                                // so its text and colour can be set directly.
                                TextView task = holder.setText(R.id.xunjian_task_txt);
                                task.setText("已完成");
                                task.setTextColor(getResources().getColor(R.color.greenan));
                            } else {
                                TextView task = holder.setText(R.id.xunjian_task_txt);
                                task.setText("未完成");
                                task.setTextColor(Color.GRAY);
                            }
                        }
                    });
        }

        // 加载view展示数据（调用请求接口）
        public void loadData() {
            listView.refresh(request, true);
        }

        /**
         * 外部刷新数据时使用的请求
         */
        public BaseRequest getRequest() {
            return request;
        }

        /**
         * 外部刷新数据时需要提前设置 请注意，切换request时，会刷新 ；
         * 
         * @param request 列表刷新所用的请求
         */
        public void setRequest(BaseRequest request) {
            // Replacing the request also refreshes the list at once, so this may only be called
            // after onCreateView has built listView.
            this.request = request;
            listView.refresh(request, true);
        }

        @Override
        public void onItemClick(CommonAdapter<XunJianInfo> adapter, XunJianInfo item, int position) {
            Intent intent = new Intent(getActivity(), ProjectListActivity.class);
            // The key "id" matches what ProjectListActivity reads with getStringExtra("id").
            intent.putExtra("id", item.gettaskid());
            startActivity(intent);
        }

        /**
         * Empty-list and refresh-result events need no extra handling here.
         */
        @Override
        public void onListViewEmpty() {
        }

        @Override
        public void onRefreshChanged(BaseResponse response) {
        }
    }
