/*
 * Tabbed inspection-task screen: a ViewPager with two pages and a two-item tab bar built in code,
 * kept in step through currPage. Tapping a tab moves the pager, and each page change updates
 * currPage and the selected tab. The top-right button takes the request from the current page's
 * fragment and sends it to SearchXunjByOption for a result. On RESULT_OK, the returned request
 * goes to that page's fragment, which refreshes its list. Page 0 is treated as a
 * XunJianFragment_fault and page 1 as a XunJianFragment_finish.
 */
package com.dradatro.zj.itower.xunjian.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.model.base.BaseRequest;

import java.util.ArrayList;

public class XunJianActivity_new extends FragmentActivity implements View.OnClickListener {
    @InjectView(R.id.btn_topBar_funcR)
    ImageView menuButton;

    @InjectView(R.id.navibar)
    LinearLayout navibar;

    @InjectView(R.id.tv_topBar_title)
    TextView title;

    XunJianInfo xunjianInfo;

    @InjectView(R.id.mainVp)
    ViewPager viewpager;

    private MyPagerAdapter adapter = null;
    /**
     * Tab labels by index; each index matches both the tab view's id and its pager page.
     */
    private String[] lables = { "未完成", "已完成" };
    /**
     * Index of the visible page, 0 or 1. onPageSelected keeps it current, and the tab clicks and
     * the search flow read it.
     */
    private int currPage = 0;

    /**
     * Tab views in index order, used to switch the selected state between them.
     */
    private ArrayList<View> items = new ArrayList<View>();

    private BaseRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.reldev_detail_main_view1);
        // Must come after setContentView, because the injected fields are looked up in the
        // inflated layout. Until this call, title, navibar, menuButton and viewpager are null.
        ButterKnife.inject(this);
        title.setText("巡检任务");
        setBackBtn(true);
        setMenuBtn(R.drawable.itower_select);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Each tab takes half the display width; for example, a width of 1080 pixels gives two
        // tabs of 540 pixels each.
        int itemWidth = width / 2;
        for (int i = 0; i < 2; i++) {
            TextView item = (TextView) View.inflate(this, R.layout.type_item_view, null);
            // The view id is set to the tab index so the click listener can pass it straight to
            // setCurrentItem.
            item.setId(i);
            item.setText(lables[i]);
            navibar.addView(item, itemWidth, LayoutParams.MATCH_PARENT);
            items.add(item);

            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already shown does nothing.
                    if (currPage != v.getId()) {
                        viewpager.setCurrentItem(v.getId());
                    }
                }
            });
        }
        // Marks the first tab as selected before any page-change event has arrived.
        items.get(currPage).setSelected(true);
        initpages();
    }

    private void initpages() {
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currPage = position;
                items.get(currPage).setSelected(true);
                // With exactly two tabs, 1 - currPage is always the other tab, so selecting
                // position 1 deselects tab 0 and selecting position 0 deselects tab 1.
                items.get(1 - currPage).setSelected(false);
            }
        });

        viewpager.setCurrentItem(currPage);
    }

    /**
     * When true, shows the back button and routes its clicks to onClick, which finishes the
     * activity; when false, hides the button.
     */
    public void setBackBtn(boolean visable) {
        Button backButton = (Button) findViewById(R.id.btn_topBar_back);
        if (visable) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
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

    @Override
    public void finish() {
        super.finish();
    }

    public void setMenuBtn(int iconId) {
        menuButton = (ImageView) findViewById(R.id.btn_topBar_funcR);
        menuButton.setBackgroundResource(iconId);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);
    }

    public void rightMenuBar(View view) {

        // The casts assume page 0 holds a XunJianFragment_fault and any other page a
        // XunJianFragment_finish; a different fragment type there throws ClassCastException.
        Fragment fragment = adapter.getItem(currPage);
        if (currPage == 0) {
            XunJianFragment_fault fault = ((XunJianFragment_fault) fragment);
            request = fault.getRequest();
        } else {
            XunJianFragment_finish finish = ((XunJianFragment_finish) fragment);
            request = finish.getRequest();
        }
        Intent intent = new Intent(this, SearchXunjByOption.class);
        intent.putExtra("request", request);
        // Request code 1 is the value onActivityResult checks before handing the result on.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        onAttachFragment(new XunJianFragment_finish());
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The returned request replaces the field and goes to the fragment on whichever
                // page is current when the result arrives.
                request = (BaseRequest) data.getSerializableExtra("request");
                Fragment fragment = adapter.getItem(currPage);
                if (currPage == 0) {
                    XunJianFragment_fault fault = ((XunJianFragment_fault) fragment);

                    // setRequest on the fault fragment stores the request and refreshes that
                    // fragment's list at once.
                    fault.setRequest(request);
                } else {
                    XunJianFragment_finish finish = ((XunJianFragment_finish) fragment);

                    finish.setRequest(request);
                }
            }
        }
    }

}
