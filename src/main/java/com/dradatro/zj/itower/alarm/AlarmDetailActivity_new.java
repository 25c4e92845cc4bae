/*
 * Shows one alarm's details on two swipeable tabs and lets the user raise a fault bill from a
 * high-level alarm. onCreate calls initData, which inflates the layout, wires the tab indicators
 * and starts an AlarmDetailInfoAsynRequest for the id of the AlarmInfo passed in the intent. When
 * that request succeeds, its callback stores the returned AlarmDetailVO, decides whether to show
 * the add button, rewrites the VO's coded fields into display text, builds two fragments that
 * share that VO, and attaches the pager adapter and page listener. The add button opens a popup,
 * and its build-bill action leads to createBill, which posts the request and hides the button once
 * a bill number is known.
 */
package com.dradatro.zj.itower.alarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.alarm.detail.AlarmDetailTabFragment;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BillDetailItemAdapter;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.ChangeColorText;
import com.dradatro.zj.itower.devfault.detail.viewPageDetail.OnBillActionClickListener;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.StrKit;
import com.ixdevia.uilistview.ui.UiListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 告警详情新页面
 *
 */
public class AlarmDetailActivity_new extends FragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, OnBillActionClickListener {
    private String userId = null;

    private List<MenuVO> operatorList = new ArrayList<MenuVO>();
    private UiListView listView = null;

    TextView title;

    Button backButton;
    ImageView menuButton;
    ImageView rightBtn;
    BillDetailItemAdapter adapter;

    Activity mContext;

    /**
     * VP
     */
    private ViewPager mViewPager;
    /**
     * Indicators in page order, so a list index equals a pager position; onPageScrolled and the
     * indicator click handler both rely on that.
     */
    List<ChangeColorText> mTabIndicators = new ArrayList<ChangeColorText>();
    /**
     * Filled by initDatas only after the detail query succeeds, and read by the pager adapter's
     * getCount and getItem.
     */
    List<Fragment> mTabs = new ArrayList<Fragment>();
    FragmentPagerAdapter mAdapter;

    private List<String> itemList;
    private AlarmInfoVO alarmListVO;
    private AlarmInfo alarmInfo;
    /**
     * Null until the detail query succeeds; transfer then overwrites its coded fields with display
     * text in place, and both tab fragments receive this same object.
     */
    private AlarmDetailVO alarmDetailVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉APP标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        // Runs after requestWindowFeature because initData calls setContentView, and a window
        // feature has to be requested before the content view is set.
        initData();
        // Must follow initData, because findViewById only finds the back button once the layout
        // has been inflated and set.
        setBackButton(true);
    }

    public void setBackButton(boolean isShow) {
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
            // The "item" extra is expected to be an AlarmInfo; its id is the key for the detail
            // query below.
            alarmInfo = (AlarmInfo) intent.getSerializableExtra("item");
        }
        View view = LayoutInflater.from(this).inflate(R.layout.alarm_detail_main_view, null, false);
        setContentView(view);
        initDetailUi();

        // The task calls onSuccessful on the main thread from onPostExecute, and only with a
        // non-null AlarmDetailVO. Its own error paths show a dialog and do not call onFail.
        AlarmDetailInfoAsynRequest queryAlarm = new AlarmDetailInfoAsynRequest(this, alarmInfo.getid(), new IRequestCallBack() {

            @Override
            public void onSuccessful(Object object) {
                if (object != null) {
                    alarmDetailVO = (AlarmDetailVO) object;

                    // Has to run before transfer, because transfer replaces the numeric alarm
                    // level with a text label that Integer.parseInt could no longer read.
                    showRightBtn();

                    // transfer runs before initDatas so that the VO placed in each fragment's
                    // arguments already holds the display text.
                    transfer();
                    initDatas();
                    // The adapter is attached only after the data arrives, so the pager stays
                    // empty while the query is running. The page listener is registered after the
                    // adapter is attached.
                    mViewPager.setAdapter(mAdapter);
                    initEvent();

                }
            }

            @Override
            public void onFail(Object object) {

            }
        });

        // Must be set before execute, because onPreExecute reads this flag to decide whether to
        // show the loading dialog.
        queryAlarm.setVisibleState(true);
        queryAlarm.execute();

    }

    /**
     * Shows the add button only when the alarm level is 3 or higher and no fault id is recorded
     * yet. For example, level "3" with a blank fault id shows the button, while level "2", or any
     * level with a fault id, leaves it in its layout state. A blank level counts as 0.
     */
    private void showRightBtn() {
        String strLevel = alarmDetailVO.getAlarmlevel();
        String fault = alarmDetailVO.getFaultid();

        int alarmLevel = 0;
        if (StrKit.notBlank(strLevel)) {
            alarmLevel = Integer.parseInt(strLevel);
        }
        if (alarmLevel >= 3 && StrKit.isBlank(fault)) {
            rightBtn = (ImageView) findViewById(R.id.iv_add);
            rightBtn.setOnClickListener(this);
            rightBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the pager, the title and the two tab indicators. The first indicator is set to full
     * alpha because the pager opens on page 0.
     */
    private void initDetailUi() {
        mViewPager = (ViewPager) findViewById(R.id.mainVp);

        title = (TextView) findViewById(R.id.tv_topBar_title);
        title.setText("告警详情");

        ChangeColorText indicatorOne = (ChangeColorText) findViewById(R.id.id_indicator_one);
        ChangeColorText indicatorTwo = (ChangeColorText) findViewById(R.id.id_indicator_two);
        mTabIndicators.add(indicatorOne);
        mTabIndicators.add(indicatorTwo);

        for (View view : mTabIndicators) {
            view.setOnClickListener(this);
        }
        indicatorOne.setIconAlpha(1.0f);
    }

    //将所有颜色重置
    private void resetOtherTabs() {
        for (int i = 0; i < mTabIndicators.size(); i++) {
            ChangeColorText color = mTabIndicators.get(i);
            color.setIconAlpha(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A positive offset means the user is between this page and the next one, so position + 1
        // is a valid index. For example, position 0 with offset 0.25 fades the first indicator to
        // 0.75 and brings the second up to 0.25, which cross-fades the two as the user swipes.
        if (positionOffset > 0) {
            ChangeColorText left = mTabIndicators.get(position);
            ChangeColorText right = mTabIndicators.get(position + 1);
            left.setIconAlpha(1 - positionOffset);
            right.setIconAlpha(positionOffset);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the top-bar title in step with the page: 0 is the alarm detail and 1 is the site
        // information. Any other position leaves the title unchanged.
        switch (position) {
            case 0:
                title.setText("告警详情");
                break;
            case 1:
                title.setText("站址信息");
                break;

            default:
                break;
        }
    }

    private void initEvent() {
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Each fragment receives a string resource id under "TITLE" and the shared detail VO under
     * "model". The call order sets the page order.
     */
    private void addTab(int title) {
        AlarmDetailTabFragment tab = new AlarmDetailTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", title);

        bundle.putSerializable("model", alarmDetailVO);
        tab.setArguments(bundle);
        mTabs.add(tab);
    }

    private void initDatas() {
        // fragment title
        addTab(R.string.detail_tab_alarm);
        addTab(R.string.bill_detail_tab_station);

        // Serves the fragments straight from mTabs. The fragment manager keeps instances it has
        // already created, so getItem is not called again for those pages.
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a "resultMap" extra that contains "billSn" is handled. It
        // records the bill number as the alarm's fault id and hides the add button.
        if (requestCode == 1 && data != null) {
            HashMap<String, Object> map = (HashMap<String, Object>) data.getSerializableExtra("resultMap");
            if (map.containsKey("billSn")) {
                String billSn = map.get("billSn").toString();
                if (alarmDetailVO != null) {
                    alarmDetailVO.setFaultid(billSn);
                    rightBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    //生成故障单
    private void createBill() {
        // The dialog is shown before its window gets a custom layout, so setContentView on the
        // window replaces the AlertDialog's default content with the bill-confirmation layout.
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_alarm_create_bill);
        window.setGravity(Gravity.CENTER);

        // 设置弹出动画
        window.setWindowAnimations(R.style.dialog_animation_bot);

        TextView tv_alarmContent = (TextView) window.findViewById(R.id.alarm_content);
        // Shows the alarm's cause so the user can check which alarm the bill is for.
        tv_alarmContent.setText(alarmDetailVO.getCause());

        Button ok = (Button) window.findViewById(R.id.func_btn);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent. The outcome is reported by toast;
                // success also stores the returned billSn as the fault id and hides the add button.
                dlg.dismiss();
                BaseRequest req = BaseRequest.create("ALARM_CREATE_BILL");
                // The bill request is keyed by the detail VO's id, and the notify user is the id
                // that the request object itself reports.
                req.put("id", alarmDetailVO.getId());
                req.put("notifyUserId", req.getUserId());
                WSHelper.call(req, new IResponseCallBack() {

                    @Override
                    public void onSuccessful(BaseResponse result) {
                        Toast.makeText(mContext, "派单成功", Toast.LENGTH_SHORT).show();
                        String billSn = result.getStr("billSn");
                        if (billSn != null) {
                            alarmDetailVO.setFaultid(billSn);
                        }
                        if (rightBtn != null) {
                            rightBtn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse result) {
                        Toast.makeText(mContext, "派单失败", Toast.LENGTH_SHORT).show();
                    }

                });
            }
        });
        // Cancelling only closes the dialog and sends nothing.
        Button cancel = (Button) window.findViewById(R.id.cancel_btn);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });

    }

    private void showInfo(int resourseId) {
    }


    /**
     * Replaces each coded field of the detail VO with its display text, one field at a time. A
     * null code becomes an empty string, and a code with no matching branch is left as it is. For
     * example, alarm level "3" becomes the label for level three, while "5" stays "5". Because it
     * changes the VO in place, running it a second time would leave the labels unchanged, since no
     * label equals a code.
     */
    private void transfer() {
        String alarmLevel = alarmDetailVO.getAlarmlevel();
        String alarmLevelTxt = "";
        if (alarmLevel == null) {
            alarmLevel = alarmLevelTxt;
        } else if (alarmLevel.equals("1")) {
            alarmLevelTxt = "一级告警";
            alarmLevel = alarmLevelTxt;
        } else if (alarmLevel.equals("2")) {
            alarmLevelTxt = "二级告警";
            alarmLevel = alarmLevelTxt;
        } else if (alarmLevel.equals("3")) {
            alarmLevelTxt = "三级告警";
            alarmLevel = alarmLevelTxt;
        } else if (alarmLevel.equals("4")) {
            alarmLevelTxt = "四级告警";
            alarmLevel = alarmLevelTxt;
        }
        alarmDetailVO.setAlarmlevel(alarmLevel);

        String alarmtype = alarmDetailVO.getAlarmtype();
        String alarmtypeTxt = "";
        if (alarmtype == null) {
            alarmtype = alarmtypeTxt;
        } else if (alarmtype.equals("1")) {
            alarmtypeTxt = "设备告警";
            alarmtype = alarmtypeTxt;
        } else if (alarmtype.equals("2")) {
            alarmtypeTxt = "其它告警";
            alarmtype = alarmtypeTxt;
        }
        alarmDetailVO.setAlarmtype(alarmtype);


        String category = alarmDetailVO.getCategory();
        String categoryTxt = "";
        if (category == null) {
            category = categoryTxt;
        } else if (category.equals("1")) {
            categoryTxt = "动环告警";
            category = categoryTxt;
        } else if (category.equals("2")) {
            categoryTxt = "其它告警";
            category = categoryTxt;
        }
        alarmDetailVO.setCategory(category);


        String objtype = alarmDetailVO.getObjtype();
        String objtypeTxt = "";
        if (objtype == null) {
            objtype = objtypeTxt;
        } else if (objtype.equals("1")) {
            objtypeTxt = "FSU";
            objtype = objtypeTxt;
        } else if (objtype.equals("2")) {
            objtypeTxt = "其它类型";
            objtype = objtypeTxt;
        }
        alarmDetailVO.setObjtype(objtype);


        // The original level uses the same four-step mapping as the current alarm level.
        String origlevel = alarmDetailVO.getOriglevel();
        String origlevelTxt = "";

        if (origlevel == null) {
            origlevel = origlevelTxt;
        } else if (origlevel.equals("1")) {
            origlevelTxt = "一级告警";
            origlevel = origlevelTxt;
        } else if (origlevel.equals("2")) {
            origlevelTxt = "二级告警";
            origlevel = origlevelTxt;
        } else if (origlevel.equals("3")) {
            origlevelTxt = "三级告警";
            origlevel = origlevelTxt;
        } else if (origlevel.equals("4")) {
            origlevelTxt = "四级告警";
            origlevel = origlevelTxt;
        }
        alarmDetailVO.setOriglevel(origlevel);


        String source = alarmDetailVO.getSource();
        String sourceTxt = "";


        if (source == null) {
            source = sourceTxt;
        } else if (source.equals("1")) {
            sourceTxt = "动环网管平台";
            source = sourceTxt;
        } else if (source.equals("2")) {
            sourceTxt = "其它来源";
            source = sourceTxt;
        }
        alarmDetailVO.setSource(source);


        String subobject = alarmDetailVO.getSubobjtype();
        String subobjectTxt = "";


        if (subobject == null) {
            subobject = subobjectTxt;
        } else if (subobject.equals("1")) {
            subobjectTxt = "动环设备";
            subobject = subobjectTxt;
        } else if (subobject.equals("2")) {
            subobjectTxt = "其它类型";
            subobject = subobjectTxt;
        }
        alarmDetailVO.setSubobjtype(subobject);


        String stPropertyRight = alarmDetailVO.getSt_property_right();
        String stPropertyRightTxt = "";


        if (stPropertyRight == null) {
            stPropertyRight = stPropertyRightTxt;
        } else if (stPropertyRight.equals("1")) {
            stPropertyRightTxt = "铁塔自有";
            stPropertyRight = stPropertyRightTxt;
        } else if (stPropertyRight.equals("2")) {
            stPropertyRightTxt = "租赁";
            stPropertyRight = stPropertyRightTxt;
        }
        alarmDetailVO.setSt_property_right(stPropertyRight);

        String powerSupplyWay = alarmDetailVO.getSt_powersupplyway();
        String powerSupplyWayTxt = "";


        if (powerSupplyWay == null) {
            powerSupplyWay = powerSupplyWayTxt;
        } else if (powerSupplyWay.equals("1")) {
            powerSupplyWayTxt = "直供电";
            powerSupplyWay = powerSupplyWayTxt;
        } else if (powerSupplyWay.equals("2")) {
            powerSupplyWayTxt = "转供电";
            powerSupplyWay = powerSupplyWayTxt;
        }
        alarmDetailVO.setSt_powersupplyway(powerSupplyWay);

        // The flag fields from here on use "Y" and "N" codes and are mapped to yes and no labels.
        // Other values are kept unchanged.
        String ifconfirm = alarmDetailVO.getIfconfirm();
        String ifconfirmTxt = "";


        if (ifconfirm == null) {
            ifconfirm = ifconfirmTxt;
        } else if (ifconfirm.equals("N")) {
            ifconfirmTxt = "否";
            ifconfirm = ifconfirmTxt;
        } else if (ifconfirm.equals("Y")) {
            ifconfirmTxt = "是";
            ifconfirm = ifconfirmTxt;
        }
        alarmDetailVO.setIfconfirm(ifconfirm);


        String ifconvertfault = alarmDetailVO.getIfconvertfault();
        String ifconvertfaultTxt = "";


        if (ifconvertfault == null) {
            ifconvertfault = ifconvertfaultTxt;
        } else if (ifconvertfault.equals("N")) {
            ifconvertfaultTxt = "否";
            ifconvertfault = ifconvertfaultTxt;
        } else if (ifconvertfault.equals("Y")) {
            ifconvertfaultTxt = "是";
            ifconvertfault = ifconvertfaultTxt;
        }
        alarmDetailVO.setIfconvertfault(ifconvertfault);


        String ifrecover = alarmDetailVO.getIfrecover();
        String ifrecoverTxt = "";
        if (ifrecover == null) {
            ifrecover = ifrecoverTxt;
        } else if (ifrecover.equals("N")) {
            ifrecoverTxt = "否";
            ifrecover = ifrecoverTxt;
        } else if (ifrecover.equals("Y")) {
            ifrecoverTxt = "是";
            ifrecover = ifrecoverTxt;
        }
        alarmDetailVO.setIfrecover(ifrecover);


        String ifattention = alarmDetailVO.getIfattention();
        String ifattentionTxt = "";


        if (ifattention == null) {
            ifattention = ifattentionTxt;
        } else if (ifattention.equals("N")) {
            ifattentionTxt = "否";
            ifattention = ifattentionTxt;
        } else if (ifattention.equals("Y")) {
            ifattentionTxt = "是";
            ifattention = ifattentionTxt;
        }
        alarmDetailVO.setIfattention(ifattention);


    }

    @Override
    public void onBackPressed() {
        // Only finishes this activity and does not set a result.
        finish();
    }

    public void onClickBackButton() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // The add icon opens the action popup, the back button finishes the activity, and an
        // indicator tap switches directly to its page.
        if (view.getId() == R.id.iv_add) {
            AlarmActionPopWindow aPopMenu = new AlarmActionPopWindow(this, this);
            // This activity is passed in as the action listener, so the item the user picks in the
            // popup comes back through onBillActionClick.
            aPopMenu.showPopupWindow(view);//POPONE永远以这个布局为基准
        } else if (view.getId() == R.id.btn_topBar_back) {
            finish();
        } else if (view instanceof ChangeColorText) {
            //将所有的ChangeColoText的Alpha值设0
            resetOtherTabs();
            //点击的ChangeColorText的Alpha值设1（即纯色）
            ChangeColorText indicator = (ChangeColorText) view;
            indicator.setIconAlpha(1.0f);
            //ViewPager高效切换,不带点击动画
            mViewPager.setCurrentItem(mTabIndicators.indexOf(indicator), false);
        }
    }

    @Override
    public void onBillActionClick(String type) {
        // Only the build-bill action is handled, and any other action type is ignored.
        if (type != null && type.equals(ItowerConstants.IDM_ALARM_BUILD_BILL)) {
            createBill();
        }
    }
}
