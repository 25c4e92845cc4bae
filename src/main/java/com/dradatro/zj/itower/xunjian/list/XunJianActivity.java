/*
 * Full-screen list of inspection tasks, loaded with a "TaskDownload" request into a
 * pull-to-refresh list whose rows show the task name, date and a done or not-done label. Tapping a
 * row opens ProjectListActivity for that task's id. The top-right button opens SearchXunjByOption
 * with the current request; when that screen returns RESULT_OK, the returned request replaces the
 * current one and the list refreshes with it. The request field is the state shared by all three
 * paths: loadData sets it, rightMenuBar sends it out and onActivityResult overwrites it.
 */
package com.dradatro.zj.itower.xunjian.list;

import android.app.Activity;
import android.content.Intent;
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
import com.dradatro.zj.itower.xunjian.list.project.ProjectListActivity;

public class XunJianActivity extends BaseListActivity implements View.OnClickListener, PushListViewEvent<XunJianInfo> {

    private BasePushToRefreshListView<XunJianInfo> listView;

    private BaseRequest request;

    Intent intent;

    private ImageView menuButton;

    protected LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_topBar_title)).setText("巡检任务");
        setBackBtn(true);
        initListView();
        // loadData calls listView.refresh, so initListView must run before it.
        loadData();
        setMenuBtn(R.drawable.itower_select);
    }

    public void setMenuBtn(int iconId) {
        menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(iconId);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);
    }

    private void initListView() {
        // Rows are read from the "taskInfoList" key of the response and mapped to XunJianInfo.
        // This activity is passed as the PushListViewEvent callback, so onItemClick and the other
        // hooks below receive the list's events.
        listView = new BasePushToRefreshListView<XunJianInfo>(this, R.id.pushListView, "taskInfoList", true, this, XunJianInfo.class,
                new CommonAdapter<XunJianInfo>(this, R.layout.xunjian_listview_item) {

                    @Override
                    public void convert(ViewHolder holder, XunJianInfo item) {
                        holder.setText(R.id.xunjian_name, item.gettaskname());
                        holder.setText(R.id.xunjian_date_txt, item.getdate());
                        // Only a status equal to "Y", ignoring case, shows the completed label.
                        // Null or any other value shows the not-completed label, because calling
                        // equalsIgnoreCase on the literal tolerates a null argument.
                        if ("Y".equalsIgnoreCase(item.gettaskstatus())) {
                            holder.setText(R.id.xunjian_task_txt, "已完成");
                        } else {
                            holder.setText(R.id.xunjian_task_txt, "未完成");
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.base_listview;
    }

    public void loadData() {
        // Each call builds a fresh request, which discards any search filter applied earlier.
        request = BaseRequest.create("TaskDownload");// 巡检任务列表
        listView.refresh(request, true);
    }

    @Override
    public void onListViewEmpty() {
    }

    @Override
    public void onItemClick(CommonAdapter<XunJianInfo> adapter, XunJianInfo item, int position) {
        Intent intent = new Intent(mContext, ProjectListActivity.class);
        // The task id is passed under the "id" extra for the project list.
        intent.putExtra("id", item.gettaskid());
        mContext.startActivity(intent);
    }

    @Override
    public void onRefreshChanged(BaseResponse response) {
    }

    /**
     * Does the same wiring as setMenuBtn with a different background resource, and also rebinds
     * this activity as the click listener.
     */
    public void setMenuBackGround(int background) {
        menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(background);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the menu button is handled here; clicks on any other id are passed on to the base
        // class's onClick.
        switch (view.getId()) {
            case R.id.btn_topBar_funcR:
                rightMenuBar(view);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    public void rightMenuBar(View view) {
        Intent intent = new Intent(this, SearchXunjByOption.class);
        intent.putExtra("request", request);
        // Request code 1 is the value onActivityResult checks to recognise the search result.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's back button finishes without calling setResult, so the result is
        // RESULT_CANCELED and the current list and request are kept.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                request = (BaseRequest) data.getSerializableExtra("request");
                listView.refresh(request, true);
            }
        }
    }

}
