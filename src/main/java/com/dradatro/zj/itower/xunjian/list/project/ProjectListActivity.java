/*
 * Lists the inspection projects of one task by sending a "ProjectDownload" request that carries
 * the task id from the "id" extra. Each row shows the project name, the device, an object-type
 * label and the finish state, and tapping a row opens RecordActivity with that ProjectInfo.
 * onCreate reads the extra, sets the title and back button, builds the list view and then loads.
 * The title lookup works only because the base activity has set the layout that getContentViewId
 * returns by the time super.onCreate returns.
 */
package com.dradatro.zj.itower.xunjian.list.project;

import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.baseActivityPackage.BaseListActivity;
import com.dradatro.zj.itower.common.baseActivityPackage.BasePushToRefreshListView;
import com.dradatro.zj.itower.common.baseActivityPackage.PushListViewEvent;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.xunjian.record.activity.RecordActivity;

public class ProjectListActivity extends BaseListActivity implements View.OnClickListener,
        PushListViewEvent<ProjectInfo> {

    private BaseRequest request;
    private String taskId;
    private BasePushToRefreshListView<ProjectInfo> listView;
    private ImageView menuButton;
    protected LocationManager locationManager;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there is no intent or no "id" extra, taskId stays null and the request is still sent
        // with a null taskId.
        Intent data = getIntent();
        if (data != null) {
            taskId = data.getStringExtra("id");
        }
        TextView pageTitle = (TextView) findViewById(R.id.tv_topBar_title);
        pageTitle.setText("巡检项目");
        setBackBtn(true);
        initListView();
        loadData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.base_listview;
    }

    // 实例化listView组件
    private void initListView() {
        // Unlike the task fragment, this passes the activity itself rather than a root view, so
        // the list is looked up in the activity's layout.
        listView = new BasePushToRefreshListView<ProjectInfo>(this, R.id.pushListView, "projectInfoList", true, this,
                ProjectInfo.class, new CommonAdapter<ProjectInfo>(this, R.layout.xunjian_project_listview_item) {

                    @Override
                    public void convert(ViewHolder holder, ProjectInfo item) {
                        holder.setText(R.id.xj_project_name, item.getprojectname());// 项目名称
                        holder.setText(R.id.xunjian_device_txt, item.getdevname());// 设备名称
                       
                        // Codes "1" to "4" become their labels, for example "3" becomes 室分系统. Any
                        // other value, including null, is passed to setText unchanged.
                        String objType = item.getobjtype();
                        if ("1".equals(objType)) {
                            objType = "铁塔";
                        } else if ("2".equals(objType)) {
                            objType = "动力环境";
                        } else if ("3".equals(objType)) {
                            objType = "室分系统";
                        } else if ("4".equals(objType)) {
                            objType = "机房";
                        }
                        holder.setText(R.id.xj_projrct_obj_txt, objType);// 巡检对象类型
                        // Same rule as the task list: "Y" in any case is green 已完成, and anything
                        // else is gray 未完成.
                        if ("Y".equalsIgnoreCase(item.getisfinish())) {
                            TextView task = holder.setText(R.id.xj_project_task_txt);
                            task.setText("已完成");
                            task.setTextColor(getResources().getColor(R.color.greenan));
                        } else {
                            TextView task = holder.setText(R.id.xj_project_task_txt);
                            task.setText("未完成");
                            task.setTextColor(Color.GRAY);
                        }
                    }
                });
    }

    // 加载view展示数据（调用请求接口）
    public void loadData() {
        // A new request is built on every load, so each reload uses the current taskId instead of
        // a request left over from before.
        request = BaseRequest.create("ProjectDownload");
        request.put("taskId", taskId);
        listView.refresh(request, true);
    }

    @Override
    public void onRefreshChanged(BaseResponse response) {
    }

    /** 配置顶栏右侧菜单按钮图标 */
    public void setMenuBackGround(int background) {
        menuButton = (ImageView) this.findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(background);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Clicks, including those from the menu button, are handled only by BaseListActivity's
        // behaviour.
        super.onClick(view);
    }

    @Override
    public void onItemClick(CommonAdapter<ProjectInfo> adapter, ProjectInfo item, int position) {
        // Started with startActivity, so no result comes back and this list does not reload after
        // the record screen closes.
        Intent intent = new Intent(mContext, RecordActivity.class);
        intent.putExtra("projectInfo", item);
        mContext.startActivity(intent);
    }

    @Override
    public void onListViewEmpty() {
    }
}
