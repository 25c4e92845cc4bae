/*
 * Shows an inspection-task screen with two tabs, unfinished and finished, each backed by a
 * fragment in a ViewPager. The initView method builds the tab labels and fragments from
 * XunJianTab, then attaches the pager adapter, so both lists exist before the pager is used. The
 * shared index field follows the current tab, whether it was set by a tap or by a swipe. The
 * search button passes the current fragment's request to a search screen with request code 1. The
 * onActivityResult method hands the returned request back to that fragment, or refreshes both
 * fragments.
 */
package com.dradatro.zj.itower.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseActivity;
import com.dradatro.zj.itower.base.FragmentViewPagerAdapter;
import com.dradatro.zj.itower.fragment.XunJian_UnfinishFragment;
import com.dradatro.zj.itower.fragment.XunJian_finishFragment;
import com.dradatro.zj.itower.intef.BaseViewInterface;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.UIHelper;
import com.dradatro.zj.itower.ui.tab.XunJianTab;

import java.util.ArrayList;
import java.util.List;

public class XunJianListActivity extends BaseActivity implements BaseViewInterface, View.OnClickListener {

    @InjectView(R.id.btn_back)
    ImageButton btnBack;
    @InjectView(R.id.btn_search)
    ImageButton btnSearch;

    @InjectView(R.id.itemViewPager)
    public ViewPager viewPager;

    protected static final String TAG = XunJianListActivity.class.getSimpleName();
    private List<View> tabIndicatorList;
    /**
     * Position of the selected tab, which is also the pager page. Tab 0 is unfinished, and any
     * other value is treated as finished.
     */
    int index = 0;
    XunJianTab[] tabs;
    private List<Fragment> fragmentList;
    private Fragment fragment;
    BaseRequest request;
    @InjectView(R.id.navibar)
    LinearLayout navibar;
    /**
     * Tab label views, in the same order as fragmentList and the pager pages, so a list position
     * is a page number.
     */
    private ArrayList<View> items = new ArrayList<View>();

    /**
     * Labels are read by tab position, so there must be at least as many as there are XunJianTab
     * values.
     */
    private String[] lables = {"未完成", "已完成"};

    private String id;

    private String st_areamanager;

    private Station station;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xunjian_detail;
    }

    @Override
    public void initView() {
        setActionBarTitle("巡检任务");
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(this);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        // The initTab method must run first, because initViewPager hands fragmentList to the
        // adapter and the next line reads items.
        initTab();
        initViewPager();
        items.get(index).setSelected(true);
    }

    @Override
    public void initData() {

    }


    protected boolean hasBackButton() {
        return true;
    }

    private void initTab() {
        tabIndicatorList = new ArrayList<View>();

        LinearLayout vgTab = (LinearLayout) findViewById(R.id.tab_bottom);
        tabs = XunJianTab.values();
        fragmentList = new ArrayList<>();
        int size = tabs.length;

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Each tab gets half the screen width, for example 540 px per tab on a screen 1080 px
        // wide.
        int baseWidth = width/2;
        for (int i = 0; i < size; i++) {
            XunJianTab mainTab = tabs[i];

            TextView llTabItem = (TextView) View.inflate(this, R.layout.type_item_view, null);
            // Gives the tabs the ids 0 and up. The onClick method still finds a tab by its list
            // position, not by this id.
            llTabItem.setId(i);
            llTabItem.setText(lables[i]);

            navibar.addView(llTabItem, baseWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            items.add(llTabItem);
            // If a fragment class can't be instantiated, its tab is still added but no fragment
            // is, so later tabs no longer line up with their pages.
            try {
                fragment = (Fragment) mainTab.getClz().newInstance();
                fragmentList.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            llTabItem.setOnClickListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The two buttons are checked before the tabs. Any other view is looked up in items, and a
        // view that isn't there gives -1 and is ignored.
        if(v.getId()==btnSearch.getId()){
            rightMenuBar();
        }else if(v.getId()==btnBack.getId()){
            Intent intent = new Intent(this, MainActivity.class);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            index = items.indexOf(v);
            if (index >= 0) {
                v.setSelected(true);
                // Changing the page fires onPageSelected, which deselects the other tab.
                viewPager.setCurrentItem(index);
            }
        }

    }



    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void rightMenuBar(){
        fragment = fragmentList.get(index);
        XunJian_UnfinishFragment fragment_unfinish = null;
        XunJian_finishFragment fragment_finish = null;
        // The cast assumes page 0 holds an XunJian_UnfinishFragment and every other page holds an
        // XunJian_finishFragment.
        if(index==0) {
            fragment_unfinish = (XunJian_UnfinishFragment) fragment;
            request = fragment_unfinish.getReq();
        }
        else {
            fragment_finish = (XunJian_finishFragment) fragment;
            request = fragment_finish.getReq();
        }
        // Request code 1 is the one onActivityResult checks to apply the returned search request.
        UIHelper.showXunJianSearch(this,request,1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skips the superclass call, so the activity saves no instance state.
        return;
    }

    private void initViewPager(){

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                XunJianListActivity.this.index = index;
                items.get(index).setSelected(true);
                // Assumes exactly two tabs. For example, page 1 selected gives 1-1 = 0, so tab 0
                // is deselected.
                items.get(1-index).setSelected(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(),fragmentList));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        XunJian_UnfinishFragment fragment_unfinish = null;
        XunJian_finishFragment fragment_finish = null;
        // A search result, with code 1, RESULT_OK and data, filters only the current tab's
        // fragment. Any other result refreshes both fragments with their existing requests.
        if (requestCode == 1 && resultCode == RESULT_OK && result != null) {
            request = (BaseRequest) result.getSerializableExtra("request");

            fragment = fragmentList.get(index);
            if(index==0) {
                fragment_unfinish = (XunJian_UnfinishFragment) fragment;
                fragment_unfinish.setReq(request);
                fragment_unfinish.refresh();
            }
            else {
                fragment_finish = (XunJian_finishFragment) fragment;
                fragment_finish.setReq(request);
                fragment_finish.refresh();
            }
        } else {
            fragment_unfinish = (XunJian_UnfinishFragment) fragmentList.get(0);
            fragment_finish = (XunJian_finishFragment) fragmentList.get(1);
            fragment_unfinish.refresh();
            fragment_finish.refresh();
        }
    }
}
