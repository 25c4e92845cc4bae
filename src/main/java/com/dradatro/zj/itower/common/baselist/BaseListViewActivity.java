/*
 * Base screen for a pull-to-refresh list under a top bar, built from the bill_listview_refresh
 * layout. In onCreate, subclasses assign their adapter through setListAdapter inside initViewData,
 * before the list is attached. They implement the pull-down and pull-up loads and call
 * completeRefresh once data is in. attachedAdapter records which adapter the list currently shows,
 * so an adapter swapped in later is attached at the next completeRefresh. Top-bar helpers look
 * their views up on every call. The back button finishes the screen and the right button calls
 * rightMenuBar. Statistics are reported in onResume and onPause.
 */
package com.dradatro.zj.itower.common.baselist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class BaseListViewActivity<T> extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleTextView;
    private Button backButton;
    private ImageView menuButton;
    private RelativeLayout navLayout;
    private PullToRefreshListView listView;
    /**
     * Set to this activity in onCreate; null before then.
     */
    public Activity mContext;

    private BaseListViewAdapter<T> adapter;
    /**
     * The adapter last handed to the list view; compared with adapter to detect a replacement.
     */
    private BaseListViewAdapter<T> attachedAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide fsu_pushRefreshList and the top-bar ids used by the helpers
        // below.
        setContentView(R.layout.bill_listview_refresh);
        mContext = this;
        PullToRefreshListView list = (PullToRefreshListView) findViewById(R.id.fsu_pushRefreshList);
        listView = list;
        // The adapter must be assigned here, because the next lines attach it and completeRefresh
        // calls notifyDataSetChanged on it.
        initViewData();
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        attachedAdapter = adapter;
        listView.setOnItemClickListener(this);
        this.pullToRefreshListView(list);
    }

    /**
     * 填充数据调用方法
     */
    public void completeRefresh() {
        // The adapter is re-attached only when it was replaced through setListAdapter. Call this after
        // loading data so that the refresh indicator stops.
        if (attachedAdapter != adapter) {
            listView.setAdapter(adapter);
            attachedAdapter = adapter;
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> addpterView, View view, int position, long id) {

    }

    @Override
    public void onClick(View view) {
        // Clicks arrive here only for buttons enabled through setBackButton(true) or
        // setMenuButton(true), since only those register this listener.
        switch (view.getId()) {
            case R.id.btn_topBar_back:
                finish();
                break;

            case R.id.btn_topBar_funcR:
                rightMenuBar(view);
                break;

            default:
                break;
        }

    }

    /**
     * 菜单事件
     *
     * @param view
     */
    public void rightMenuBar(View view) {
    }

    private void pullToRefreshListView(PullToRefreshListView listView) {
        // Both gestures stay enabled; subclasses can change the mode through getListView.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置上拉刷新的文本
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
        // 设置下拉刷新文本
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开重新刷新...");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The refresh view is passed on so that subclasses can work on it directly.
                pullDownRefresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUpRefresh(refreshView);
            }
        });
    }

    public abstract void initViewData();

    public abstract void pullDownRefresh(PullToRefreshBase refreshView);

    public abstract void pullUpRefresh(PullToRefreshBase refreshView);

    /**
     * Calls with a String choose this overload over Activity's CharSequence version, so the text
     * goes to the top-bar TextView.
     */
    public void setTitle(String title) {
        titleTextView = (TextView) findViewById(R.id.tv_topBar_title);
        titleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleTextView = (TextView) findViewById(R.id.tv_topBar_title);
        titleTextView.setText(titleId);
    }

    /**
     * 设置标题栏的返回按钮
     *
     * @param visible
     */
    public void setBackButton(boolean visible) {
        // The button is looked up again on every call rather than cached.
        backButton = (Button) findViewById(R.id.btn_topBar_back);
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    public void setBackBtBackGround(int resId) {
        backButton = (Button) findViewById(R.id.btn_topBar_back);
        backButton.setBackgroundResource(resId);
    }

    public void setMenuBackGround(int resId) {
        menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(resId);
    }

    /**
     * 设置标题栏右侧菜单按钮
     *
     * @param visible
     */
    public void setMenuButton(boolean visible) {
        menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
        if (visible) {
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(this);
        } else {
            menuButton.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏导航栏
     */
    public void hidenNavLayout() {
        // Hides the whole bill_list_title bar, including the title and both buttons.
        navLayout = (RelativeLayout) findViewById(R.id.bill_list_title);
        navLayout.setVisibility(View.GONE);
    }

    public PullToRefreshListView getListView() {
        return listView;
    }

    public void setListAdapter(BaseListViewAdapter<T> adapter) {
        // A replaced adapter's rows are cleared; passing the attached adapter again keeps its rows.
        // The new adapter is only attached in onCreate or completeRefresh.
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.cleanData();
        }
        this.adapter = adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so that each visit is timed.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

}
