/*
 * Generic host: getPage picks a SimpleBackPage, by default from the intent's page number. init
 * then uses the page title as the title and creates the page's fragment class with the intent's
 * argument bundle. Subclasses override getPage to fix a single page.
 */
package com.dradatro.zj.itower.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseActivity;
import com.dradatro.zj.itower.intef.BaseViewInterface;
import com.dradatro.zj.itower.model.SimpleBackPage;

/**
 * 承载 SimpleBackPage 页面的界面：按页面编号创建其 Fragment，传入页面参数，标题取页面标题
 */
public class SimpleBackActivity extends BaseActivity implements BaseViewInterface, View.OnClickListener {

    /**
     * Intent extra holding the page number read by getPage.
     */
    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    /**
     * Intent extra holding the Bundle handed to the fragment as its arguments.
     */
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        SimpleBackPage page = getPage();
        // A missing page, or one whose class is not a Fragment, leaves the screen empty with no
        // title.
        if (page == null || !Fragment.class.isAssignableFrom(page.getClz())) {
            return;
        }
        setActionBarTitle(page.getTitle());
        // After recreation the fragment manager restores the fragment, so only the title is set.
        if (savedInstanceState != null) {
            return;
        }
        try {
            // Needs a public no-argument constructor. Any failure is rethrown as
            // IllegalArgumentException naming the page.
            Fragment fragment = (Fragment) page.getClz().newInstance();
            // Null when the intent has no BUNDLE_KEY_ARGS extra.
            fragment.setArguments(getIntent().getBundleExtra(BUNDLE_KEY_ARGS));
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } catch (Exception e) {
            throw new IllegalArgumentException("页面无法创建: " + page, e);
        }
    }

    /** 要承载的页面；子类固定一个页面时覆盖它 */
    protected SimpleBackPage getPage() {
        // -1 is looked up when the intent has no page number.
        return SimpleBackPage.getPageByValue(getIntent().getIntExtra(BUNDLE_KEY_PAGE, -1));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
