/*
 * Activity that shows inspection tasks from a "TaskDownload" request in a pull-to-refresh list,
 * where each row shows the name, date and a status label coloured by completion. Tapping a row
 * opens ProjectListActivity with the task id. The top-right button sends the current request to
 * SearchXunjByOption for a result; on RESULT_OK, the returned request is swapped in and the list
 * refreshes. The request field is the state shared by loading, searching and refreshing.
 */
package com.dradatro.zj.itower.xunjian.list;

import android.app.Activity;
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
import com.dradatro.zj.itower.xunjian.list.project.ProjectListActivity;

public class XunJianFragment extends BaseListActivity implements View.OnClickListener, PushListViewEvent<XunJianInfo> {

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
        // loadData uses listView, so initListView has to run first.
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
        // Rows come from the "taskInfoList" key of the response as XunJianInfo objects. This
        // activity is the PushListViewEvent callback, so it receives item clicks and refresh
        // events.
        listView = new BasePushToRefreshListView<XunJianInfo>(this, R.id.pushListView, "taskInfoList", true, this, XunJianInfo.class, new CommonAdapter<XunJianInfo>(this,
                R.layout.xunjian_listview_item) {

            @Override
            public void convert(ViewHolder holder, XunJianInfo item) {
                holder.setText(R.id.xunjian_name, item.gettaskname());
                holder.setText(R.id.xunjian_date_txt, item.getdate());

                // A status of "Y", ignoring case, shows the completed label in the greenan colour
                // resource. Null or any other value shows the not-completed label in gray.
                if ("Y".equalsIgnoreCase(item.gettaskstatus())) {
                    TextView task = holder.setText(R.id.xunjian_task_txt);
                    task.setText("已完成");
                    task.setTextColor(XunJianFragment.this.getResources().getColor(R.color.greenan));
                } else {
                    TextView task = holder.setText(R.id.xunjian_task_txt);
                    task.setText("未完成");
                    task.setTextColor(Color.GRAY);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.base_listview;
    }

    public void loadData() {
        // A fresh request on every call resets any search filter that was applied before.
        request = BaseRequest.create("TaskDownload");
        listView.refresh(request, true);
    }

    @Override
    public void onListViewEmpty() {
    }

    @Override
    public void onItemClick(CommonAdapter<XunJianInfo> adapter, XunJianInfo item, int position) {
        Intent intent = new Intent(mContext, ProjectListActivity.class);
        // The task id travels under the "id" extra.
        intent.putExtra("id", item.gettaskid());
        mContext.startActivity(intent);
    }

    @Override
    public void onRefreshChanged(BaseResponse response) {
    }

    /**
     * Uses the same wiring as setMenuBtn, only with a different background resource.
     */
    public void setMenuBackGround(int background) {
        menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(background);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the menu button is handled here; every other id goes to the base class's onClick.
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
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search closed with its back button returns RESULT_CANCELED, so the list keeps its
        // current request.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                request = (BaseRequest) data.getSerializableExtra("request");
                listView.refresh(request, true);
            }
        }
    }

}
