/*
 * Base for tabbed screens: init asks the subclass for the tab fragments and gives each one the
 * same argument Bundle. It puts them in a ViewPager and adds one clickable title per tab name. The
 * pager reports each page change to onTabSelected. Subclasses index fragments by page position, so
 * createTabs and getTabNames must keep the same order.
 */
package com.dradatro.zj.itower.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseActivity;
import com.dradatro.zj.itower.base.FragmentViewPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 按选项卡切换的详情界面：各页 Fragment 收到同一组参数，点击选项卡或滑动切换
 */
public abstract class TabsActivity extends BaseActivity {

    /**
     * Fixed-size list in page order; it stays valid because every page is kept alive.
     */
    protected List<Fragment> fragments;
    /**
     * Shared with the title click listeners, which switch pages through it.
     */
    private ViewPager pager;

    protected abstract int getTitleId();

    protected abstract int[] getTabNames();

    protected abstract Fragment[] createTabs();

    /* 切换到某页时调用 */
    protected void onTabSelected(int page) {
    }

    /* 各页 Fragment 的参数，默认为界面收到的参数 */
    protected Bundle getTabArguments() {
        // A copy, so the extras added by subclasses don't change the intent. No extras give an
        // empty Bundle.
        return getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tabs;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(getTitleId());
        // Arrays.asList wraps the array, so tabs can't be added or removed later.
        fragments = Arrays.asList(createTabs());
        Bundle args = getTabArguments();
        // Every fragment receives the same Bundle instance, not a copy each.
        for (Fragment fragment : fragments) {
            fragment.setArguments(args);
        }
        pager = (ViewPager) findViewById(R.id.tab_pager);
        // A limit equal to the tab count keeps all fragments alive, so other tabs can read their
        // state.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Fires only on a change, never for the first page shown at start.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }
        });
        ViewGroup titles = (ViewGroup) findViewById(R.id.tab_titles);
        int[] names = getTabNames();
        // A single tab hides the title bar.
        titles.setVisibility(names.length > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < names.length; i++) {
            TextView title = (TextView) getLayoutInflater().inflate(R.layout.tab_title_item, titles, false);
            title.setText(names[i]);
            // A final copy of i for the click listener; title i opens page i.
            final int page = i;
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            titles.addView(title);
        }
    }
}
