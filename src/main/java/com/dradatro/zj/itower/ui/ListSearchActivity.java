/*
 * Base for list screens: init creates the subclass's fragment, puts it in the container and wires
 * the search button. The button passes the current request to the search page. When a search
 * returns OK with a "request" extra, setRequest stores it and refresh reloads the list. Subclasses
 * supply the fragment, title, search page and the request accessors.
 */
package com.dradatro.zj.itower.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseActivity;
import com.dradatro.zj.itower.model.SimpleBackPage;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.UIHelper;

/**
 * 带查询的列表界面：承载列表 Fragment，右上角打开查询页，查询条件返回后刷新列表；
 * 打开的详情处理后返回成功时也刷新
 */
public abstract class ListSearchActivity<F extends Fragment> extends BaseActivity {

    /**
     * Request code matched in onActivityResult to pick out search results.
     */
    private static final int REQUEST_SEARCH = 1;

    /**
     * Null until init runs; the subclasses' getRequest, setRequest and refresh dereference it.
     */
    protected F fragment;

    protected abstract F createFragment();

    protected abstract int getTitleId();

    protected abstract SimpleBackPage getSearchPage();

    protected abstract BaseRequest getRequest();

    protected abstract void setRequest(BaseRequest request);

    protected abstract void refresh();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(getTitleId());
        fragment = createFragment();
        // Runs on every init, so a new fragment replaces whatever sits in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        rightBtn.setImageResource(R.drawable.actionbar_search_icon);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSearch(ListSearchActivity.this, getSearchPage(), getRequest(), REQUEST_SEARCH);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only a search result carrying a non-null "request" replaces the condition.
        if (requestCode == REQUEST_SEARCH && data != null && data.getSerializableExtra("request") != null) {
            setRequest((BaseRequest) data.getSerializableExtra("request"));
        }
        // Any other OK result also refreshes, with the condition unchanged.
        refresh();
    }
}
