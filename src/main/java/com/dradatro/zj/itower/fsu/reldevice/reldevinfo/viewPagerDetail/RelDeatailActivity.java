/*
 * Shows a related device on two pages of a ViewPager, device details and signal list, with a bar
 * of two tab labels above it. onCreate calls initData, which reads the device and station from the
 * Intent and inflates the layout. initDetailUi then sets the title, the optional settings button
 * and the tab labels, and the background detail request starts. After a successful load, initDatas
 * creates the two fragments and the pager adapter, and initEvent registers this activity as the
 * page listener. The current page, the highlighted label and the title are kept in step through
 * currPage. For device types "17" and "05" the settings button opens OpenDoorActivity with a fixed
 * signal.
 */
package com.dradatro.zj.itower.fsu.reldevice.reldevinfo.viewPagerDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.ChangeColorText;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.doorkey.OpenDoorActivity;
import com.dradatro.zj.itower.fsu.fsudetail.FsuDetailInfo;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.reldevinfo.RelDevDetailInfo;
import com.dradatro.zj.itower.fsu.reldevice.reldevinfo.RelDevDetailInfoAsynRequest;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.dradatro.zj.itower.tool.StrKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关联设备详情
 *
 */
public class RelDeatailActivity extends FragmentActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Index of the selected page. It is also the index of the highlighted label in items and the
     * id of that label.
     */
    private int currPage = 0;
    private FsuDetailInfo fsuDetailInfo;
    private FsuInfoVO fsuInfoVO;
    FragmentPagerAdapter mAdapter;
    private ArrayList<View> items = new ArrayList<View>();
    /**
     * The order must match addTab in initDatas and the cases in onPageSelected: index 0 is
     * details, index 1 is signals.
     */
    private String[] lables = {" 设备详情", "信号列表"};
    private  RelDevDetailInfo relDevDetailInfo;

    private ViewPager mViewPager;
    TextView title;
    private ImageView iv_set;
    HashMap<String, String> userMap = new HashMap<String, String>();
    View itemView0;
    LinearLayout navibar;
    RelDeviceInfo relDevInfoVO;
    Station station;
    List<ChangeColorText> mTabIndicators = new ArrayList<ChangeColorText>();
    /**
     * 存储所有的Fragment
     */
    List<Fragment> mTabs = new ArrayList<Fragment>();
    Button backButton;
    Activity mContext;
    String fsuId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        initData();
        // Runs after initData because the back button exists only once setContentView has been
        // called there.
        setBackButton(true);
    }

    public void setRightMenu(String type) {
        // Only these two types show the settings button and register a click listener. For any
        // other type the button is left as the layout defines it.
        if ("17".equals(type) || "05".equals(type)) {
            iv_set = (ImageView) mContext.findViewById(R.id.btn_topBar_funcR);
            iv_set.setVisibility(View.VISIBLE);
            iv_set.setBackgroundResource(R.drawable.nav_setting);
            iv_set.setOnClickListener(this);
        }
    }

    private void showBtn(View v, String type) {
        // Checks run in this order. A blank FSU id shows a toast. A detail record not yet loaded
        // does nothing. Otherwise the device type picks which fixed signal is sent.
        if (StrKit.isBlank(relDevInfoVO.getfsuId())) {
            SysDialogUtils.showToastMsg(mContext, "该设备尚未关联FSU,无法下发命令");
        } else if (relDevDetailInfo == null) {
            return;
        } else if ("17".equals(type)) {
            DevSemaphoreInfoVO devSemapInfo = new DevSemaphoreInfoVO();
            // The fixed signal id and name go to OpenDoorActivity as DEV_SEMAPHORE_VO, together
            // with the loaded device code (DEV_VO) and the FSU id (FSU_VO).
            devSemapInfo.setSemaphoreId("0417201001");
            devSemapInfo.setSemaphoreName("机房门禁");

            Intent enterIntent = new Intent(mContext, OpenDoorActivity.class);
            enterIntent.putExtra("DEV_SEMAPHORE_VO", devSemapInfo);
            enterIntent.putExtra("DEV_VO", relDevDetailInfo.getDevicecode());
            enterIntent.putExtra("FSU_VO", relDevInfoVO.getfsuId());
            mContext.startActivity(enterIntent);

        } else if ("05".equals(type)) {
            DevSemaphoreInfoVO devSemapInfo = new DevSemaphoreInfoVO();
            // Same launch as the "17" branch, but with the other fixed signal id and name.
            devSemapInfo.setSemaphoreId("0405203001");
            devSemapInfo.setSemaphoreName("机房油机");

            Intent enterIntent = new Intent(mContext, OpenDoorActivity.class);
            enterIntent.putExtra("DEV_SEMAPHORE_VO", devSemapInfo);
            enterIntent.putExtra("DEV_VO", relDevDetailInfo.getDevicecode());
            enterIntent.putExtra("FSU_VO", relDevInfoVO.getfsuId());
            mContext.startActivity(enterIntent);

        }
    }

    public void setBackButton(boolean isShow) {
        // Looks the back button up in the activity's current content view, so the layout must
        // already be set.
        backButton = (Button) findViewById(R.id.btn_topBar_back);
        if (isShow) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // initDetailUi reads the device type from relDevInfoVO, so this extra is required even
            // though the Intent itself is null-checked.
            relDevInfoVO = (RelDeviceInfo) intent.getSerializableExtra("relDevInfoVO");
            station = (Station) intent.getSerializableExtra("station");
        }
        itemView0 = LayoutInflater.from(this).inflate(R.layout.reldev_detail_main_view1, null, false);
        navibar = (LinearLayout) itemView0.findViewById(R.id.navibar);
        mViewPager = (ViewPager) itemView0.findViewById(R.id.mainVp);
        setContentView(itemView0);
        // Must follow setContentView, because it finds the title and uses navibar from the
        // inflated layout.
        initDetailUi();
        RelDevDetailInfoAsynRequest fsuReq = new RelDevDetailInfoAsynRequest(this, relDevInfoVO, new IRequestCallBack() {

            @Override
            public void onSuccessful(Object json) {
                // A null result is ignored. The fragments, adapter and page listener exist only
                // after a successful load, so until then the pager has no pages.
                if (json != null) {
                    relDevDetailInfo = (RelDevDetailInfo) json;
                    initDatas();
                    initEvent();
                }
            }

            @Override
            public void onFail(Object result) {
            }
        });
        fsuReq.setLoadingDialogVisible(true);
        fsuReq.execute();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_topBar_back) {
            finish();
        } else if (v.getId() == R.id.btn_topBar_funcR) {
            showBtn(v, relDevInfoVO.getdeviceType());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the highlight on the old label before moving currPage, then highlights the new
        // one. This keeps exactly one label selected.
        items.get(currPage).setSelected(false);
        currPage = position;
        items.get(currPage).setSelected(true);
        switch (position) {
            case 0:
                title.setText(R.string.rel_tab_detail_title);
                break;
            case 1:
                title.setText(R.string.signal_tab_dev_bill);
                break;

            default:
                break;
        }

        // After a swipe the pager is already on this page, so this call changes nothing. It
        // matters when the page is chosen in code.
        mViewPager.setCurrentItem(currPage);
    }

    private void initEvent() {

        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * 添加一个Tab
     *
     * @param title
     */
    private void addTab(int title) {

        // Every fragment gets the same device, detail record and station. Only the TITLE string
        // resource differs, and it tells the two pages apart.
        RelDevDetailTabFragement tabFragment = new RelDevDetailTabFragement();

        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", title);
        bundle.putSerializable("MODEL", relDevInfoVO);
        bundle.putSerializable("RELDETAILINFO", relDevDetailInfo);
        bundle.putSerializable("STATION", station);
        tabFragment.setArguments(bundle);

        mTabs.add(tabFragment);
    }

    private void initDatas() {
        addTab(R.string.rel_tab_detail_title);
        addTab(R.string.signal_tab_dev_bill);
        /**
         * 初始化Adpater
         */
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

        /**
         * 设置adapter
         */
        mViewPager.setAdapter(mAdapter);
    }

    private void initDetailUi() {
        title = (TextView) findViewById(R.id.tv_topBar_title);
        title.setText(R.string.rel_tab_detail_title);
        String type = relDevInfoVO.getdeviceType();
        setRightMenu(type);

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Each label gets half the screen width. For example, a 1080-pixel-wide display gives two
        // labels 540 pixels wide.
        int itemWidth = width / 2;
        for (int i = 0; i < 2; i++) {
            TextView item = (TextView) View.inflate(this,
                    R.layout.type_item_view, null);
            // A label's id is its index, 0 or 1, and the click listener uses it directly as the
            // page number.
            item.setId(i);
            item.setText(lables[i]);
            navibar.addView(item, itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            items.add(item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label of the page already shown does nothing. Otherwise the
                    // pager moves, and onPageSelected updates the highlight and title once the
                    // listener is registered.
                    if (currPage != v.getId()) {
                        mViewPager.setCurrentItem(v.getId());
                    }
                }
            });
        }
        // Highlights the first label, since currPage starts at 0.
        items.get(currPage).setSelected(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly with finish instead of calling the default back handling.
        finish();
    }

    public void onClickBackButton() {
        finish();
    }

}
