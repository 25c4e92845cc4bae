package com.dradatro.zj.itower.common.baseActivityPackage;

/**
 * 列表界面基类，列表由 BasePushToRefreshListView 在 getContentViewId 的布局上建立
 */
public abstract class BaseListActivity extends BaseActivity {
}
