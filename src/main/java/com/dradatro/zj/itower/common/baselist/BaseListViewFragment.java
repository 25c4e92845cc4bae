/*
 * A base fragment that shows a pull-to-refresh list under a top navigation bar and leaves loading
 * to subclasses. onCreateView inflates the page and finds the list. onActivityCreated then calls
 * the subclass's initViewData, attaches whatever adapter setListAdapter stored, and wires both
 * refresh directions to the abstract pullDownRefresh and pullUpRefresh hooks. Subclasses may store
 * a new adapter later and call completeRefresh to attach and redraw it. The title, back, menu and
 * navigation helpers look up their views in pageView, so they only work after onCreateView has
 * run.
 */
package com.dradatro.zj.itower.common.baselist;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class BaseListViewFragment<T> extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private PullToRefreshListView listView;
	private BaseListViewAdapter<T> adapter;
	/**
	 * Holds the adapter the list currently has, so completeRefresh can tell whether setListAdapter
	 * has stored a different one since.
	 */
	private BaseListViewAdapter<T> attachedAdapter;
	private TextView titleTextView;
	private ImageView backButton;
	private ImageView menuButton;
	private RelativeLayout navLayout;
	private View pageView;
	/**
	 * Assigned only in onActivityCreated, so it is null in onCreate and onCreateView.
	 */
	public Activity mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = inflater.inflate(R.layout.bill_listview_refresh, container,
				false);
		listView = (PullToRefreshListView) pageView
				.findViewById(R.id.fsu_pushRefreshList);
		return pageView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();

		// Runs before setAdapter, so an adapter stored through setListAdapter inside initViewData
		// is the one attached here; if none was stored, the list gets a null adapter.
		this.initViewData();
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		attachedAdapter = adapter;
		listView.setOnItemClickListener(this);
		this.pullToRefreshListView(listView);
	}

	/**
	 * Attaches the current adapter only when it was replaced through setListAdapter after start-up,
	 * so an appended page keeps the scroll position, then redraws it.
	 */
	public void completeRefresh() {
		if (attachedAdapter != adapter) {
			listView.setAdapter(adapter);
			attachedAdapter = adapter;
		}
		// Requires an adapter to have been stored through setListAdapter, since
		// notifyDataSetChanged is called on it unconditionally.
		adapter.notifyDataSetChanged();
	}

	public void onItemClick(AdapterView<?> addpterView, View view,
			int position, long id) {

	}
	
	public abstract void initViewData();

	public abstract void pullDownRefresh(PullToRefreshBase refreshView);

	public abstract void pullUpRefresh(PullToRefreshBase refreshView);

	/**
	 * Only the menu button id is routed; setBackButton also registers this listener, but its
	 * clicks match no case here unless a subclass overrides onClick.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sys_opt:
			rightMenuBar(view);
			break;

		}
	}
	
	/**
	 * Empty hook for subclasses that react to the menu button.
	 */
	public void rightMenuBar(View view){
		
	}
	
	private void pullToRefreshListView(PullToRefreshListView listView) {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Proxy (false, true) styles the end, pull-up layout with load-more labels; proxy (true,
		// false) styles the start, pull-down layout with refresh labels.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开重新刷新...");
		// OnRefreshListener2 reports the two directions separately, so each one reaches its own
		// abstract hook.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				pullDownRefresh(refreshView);
			}

			// 上拉到底部加载更多
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				pullUpRefresh(refreshView);
			}
		});
	}

	/**
	 * 添加标题
	 * 
	 * @param text
	 */
	public void setTitle(String text) {
		titleTextView = (TextView) pageView.findViewById(R.id.tv_topBar_title);
		titleTextView.setText(text);

	}

	/**
	 * 添加title
	 * 
	 * @param id
	 */
	public void setTitle(int id) {
		titleTextView = (TextView) pageView.findViewById(R.id.tv_topBar_title);
		titleTextView.setText(id);
	}

	/**
	 * 设置返回按钮并且添加返回事件
	 * 
	 * @param isShow
	 */
	public void setBackButton(boolean isShow) {
		// Each helper finds its view again in pageView instead of caching it, so a call made
		// before onCreateView throws on the null pageView.
		backButton = (ImageView) pageView.findViewById(R.id.btn_topBar_back);
		if (isShow) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(this);
		} else {
			backButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置返回按钮背景
	 * 
	 * @param background
	 */
	public void setBackBtBackGround(int background) {
		backButton = (ImageView) pageView.findViewById(R.id.btn_topBar_back);
		backButton.setBackgroundResource(background);

	}

	/**
	 * 设置菜单按钮背景
	 * 
	 * @param background
	 */
	public void setMenuBackGround(int background) {
		backButton = (ImageView) pageView.findViewById(R.id.sys_opt);
		backButton.setBackgroundResource(background);
	}

	/**
	 * 设置菜单按钮并且添加事件
	 * 
	 * @param isShow
	 */
	public void setMenuButton(boolean isShow) {
		menuButton = (ImageView) pageView.findViewById(R.id.sys_opt);
		if (isShow) {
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
		navLayout = (RelativeLayout) pageView.findViewById(R.id.sys_nav_layout);
		navLayout.setVisibility(View.GONE);
	}

	/**
	 * @return the listView
	 */
	public PullToRefreshListView getListView() {
		return listView;
	}

	/**
	 * The old adapter's data is cleared first, unless the same adapter is set again. The new
	 * adapter is shown only once onActivityCreated or completeRefresh attaches it.
	 */
	public void setListAdapter(BaseListViewAdapter<T> adapter) {
		if (this.adapter != null && this.adapter != adapter) {
			this.adapter.cleanData();
		}
		this.adapter = adapter;
	}

}
