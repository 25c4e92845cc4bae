/*
 * Shows one FSU's details across four swipeable tabs with colour-fading indicator views. onCreate
 * inflates the layout and binds the pager, title and indicators. It then requests the detail by
 * the station id from the launching intent through WSHelper. On success, the returned record
 * builds four tab fragments that each get the same data, the pager adapter is set, and the page
 * listener is registered. Indicator clicks and page scrolls drive indicator alpha, and page
 * selection changes the top-bar title. Until the request succeeds, the pager has no adapter.
 */
package com.dradatro.zj.itower.fsu.fsudetail.viewPagerDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.dataconvert.DataConvertUtils;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.ChangeColorText;
import com.dradatro.zj.itower.fsu.fsulist.FsuDetailInfo;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fsu工单详情统筹活动
 */
public class FsuBillDetailActivity extends FragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    /**
     * FSU详情数据UI处理
     */
    private ViewPager mViewPager;
    TextView title;

    HashMap<String, String> userMap = new HashMap<>();

    List<ChangeColorText> mTabIndicators = new ArrayList<>();
    List<Fragment> mTabs = new ArrayList<>();
    FragmentPagerAdapter mAdapter;
    Button backButton;
    private FsuDetailInfo fsuDetailInfo; //Fsu详情数据
    Station station;
    String stationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which happens inside initData, because Android rejects
        // window features requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initData();
        // Runs after initData because findViewById only works once the content view is in place.
        setBackButton(true);
    }

    /**
     * When shown, the button goes through onClick, which finishes the activity. When hidden, it
     * takes up no layout space.
     */
    public void setBackButton(boolean isShow) {
        backButton = (Button) findViewById(R.id.btn_topBar_back);
        if (isShow) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Fsu详情主数据，即从网络获取Fsu数据
     */
    public void initData() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View itemView = inflater.inflate(R.layout.fsu_detail_main_view, null, false);
        // The layout must be set before initDetailUi, since every findViewById there reads from
        // it.
        setContentView(itemView);
        //初始化详情界面UI
        initDetailUi();

        Intent m_intent = getIntent();
        // Without an intent, stationId and station stay null and the request is sent with a null
        // id.
        if (m_intent != null) {
            stationId = m_intent.getStringExtra("id");
            station = (Station) m_intent.getSerializableExtra("item");
        }
        BaseRequest req = BaseRequest.create("GET_BILL_DETAIL");
        req.put("id", stationId);
        // The tabs are built only when a non-null result arrives. On failure, the screen keeps its
        // indicators and title with an empty pager.
        WSHelper.call(req, new IResponseCallBack() {
            @Override
            public void onSuccessful(BaseResponse result) {
                if (result != null) {
                    fsuDetailInfo = (FsuDetailInfo) result.getModel("model", FsuDetailInfo.class);
                    initDatas(); //初始化界面数据及显示
                    // Called after initDatas, so page events start only once the adapter exists.
                    initEvent();
                }
            }

            @Override
            public void onFail(BaseResponse result) {

            }
        });

    }

    /**
     * 处理返回按钮及标签的点击
     */
    @Override
    public void onClick(View v) {
        // The indicators were added in the same order as the tabs, so the clicked indicator's
        // index in mTabIndicators is its page index. For example, the third indicator selects the
        // alarm-bill page at index 2.
        if (v.getId() == R.id.btn_topBar_back) {
            finish();
        } else if (v instanceof ChangeColorText) {
            resetOtherTabs();

            ChangeColorText current = (ChangeColorText) v;
            current.setIconAlpha(1.0f);

            // Passing false jumps straight to the page without a scroll animation.
            mViewPager.setCurrentItem(mTabIndicators.indexOf(current), false);

        }
    }

    /**
     * 重置颜色
     */
    private void resetOtherTabs() {
        for (int i = 0; i < mTabIndicators.size(); i++) {
            mTabIndicators.get(i).setIconAlpha(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {

        // An offset above zero means the view lies between the page at position and the next one.
        // For example, at position 1 with offset 0.3, indicator two gets alpha 0.7 and indicator
        // three gets 0.3. On the last page the offset stays 0, so position + 1 is never read out
        // of range.
        if (positionOffset > 0) {
            ChangeColorText left = mTabIndicators.get(position);
            ChangeColorText right = mTabIndicators.get(position + 1);

            left.setIconAlpha(1 - positionOffset);
            right.setIconAlpha(positionOffset);

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // The cases follow the order of the addTab calls in initDatas.
        switch (position) {
            case 0:
                title.setText(R.string.fsu_tab_detail_title);
                break;
            case 1:
                title.setText(R.string.fsu_tab_dev_bill);
                break;
            case 2:
                title.setText(R.string.fsu_tab_alarm_bill);
                break;
            case 3:
                title.setText(R.string.fsu_tab_map);
                break;
        }
    }

    /**
     * 注册监听
     */
    private void initEvent() {
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * The title is a string resource id passed as "TITLE", and the fragment uses it to decide what
     * to show. A new fragment and bundle are made for each call.
     */
    private void addTab(int title) {
        FsuBillDetailTabFragment_new tabFragment = new FsuBillDetailTabFragment_new();
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", title);
        // Every tab receives the same detail record, station id and station. The tabs read the
        // record as fsudetail.FsuDetailInfo, so its fields are copied into one.
        Map<String, Object> attrs = new HashMap<String, Object>();
        for (Map.Entry<String, Object> attr : fsuDetailInfo.getAttrsEntrySet()) {
            attrs.put(attr.getKey(), attr.getValue());
        }
        bundle.putSerializable("model", DataConvertUtils.map2VO(attrs, com.dradatro.zj.itower.fsu.fsudetail.FsuDetailInfo.class));
        bundle.putString("stationId", stationId);
        bundle.putSerializable("station", station);
        tabFragment.setArguments(bundle);
        // The order in the list sets each tab's page position for the adapter and indicators.
        mTabs.add(tabFragment);
    }

    /**
     * 初始化界面数据及显示
     */
    private void initDatas() {

        addTab(R.string.fsu_tab_detail_title);

        addTab(R.string.fsu_tab_dev_bill);

        addTab(R.string.fsu_tab_alarm_bill);

        addTab(R.string.fsu_tab_map);
        // 设置适配器
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabs.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 初始化工单详情界面相关UI
     */
    private void initDetailUi() {

        mViewPager = (ViewPager) findViewById(R.id.mainVp);
        title = (TextView) findViewById(R.id.tv_topBar_title);
        // Starts with the first tab's title, because the pager opens on page 0 and onPageSelected
        // only fires on a change.
        title.setText(R.string.fsu_tab_detail_title);

        ChangeColorText one = (ChangeColorText) findViewById(R.id.id_indicator_one);
        ChangeColorText two = (ChangeColorText) findViewById(R.id.id_indicator_two);
        ChangeColorText three = (ChangeColorText) findViewById(R.id.id_indicator_three);
        ChangeColorText four = (ChangeColorText) findViewById(R.id.id_indicator_four);

        mTabIndicators.add(one);
        mTabIndicators.add(two);
        mTabIndicators.add(three);
        mTabIndicators.add(four);

        for (ChangeColorText item : mTabIndicators) {
            item.setOnClickListener(this);
        }

        // Lights the first indicator to match the initial page. The other indicators keep the
        // layout's initial alpha until they are clicked or scrolled.
        one.setIconAlpha(1.0f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly through finish instead of the default back handling.
        finish();
    }

    /**
     * 点击 头部左边返回按钮方法
     */
    public void onClickBackButton() {
        // Has the same effect as the top-bar back button handled in onClick.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
