/*
 * Shows one work order's details. init reads the order serial from the intent and starts location
 * updates, and initView builds one bottom tab per BillDetailTab. initData then sends a
 * GET_BILL_DETAIL request, and its success creates one fragment per tab in a ViewPager that is
 * kept in step with the tabs. A click on the iv_add view opens an action popup, and
 * onBillActionClick turns the chosen code into the matching dialog. For an outage order whose
 * isTemperature flag is "Y", the revert action opens the inner generation-revert dialog, which
 * gathers times, a cause and watermarked camera photos before posting BILL_GENELEC_REVERT. Photos
 * come back through onActivityResult into the shared Bimp selection that the dialog's grid
 * displays, stamped with the coordinates the location listener last delivered.
 */
package com.dradatro.zj.itower.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.dradatro.bj.itower.R;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.AppManager;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.base.BaseActivity;
import com.dradatro.zj.itower.base.FragmentViewPagerAdapter;
import com.dradatro.zj.itower.bill.BackBill;
import com.dradatro.zj.itower.bill.BillAccept;
import com.dradatro.zj.itower.bill.BillAuditDialog;
import com.dradatro.zj.itower.bill.BillConfirmDialog;
import com.dradatro.zj.itower.bill.BillFeedbackDialog;
import com.dradatro.zj.itower.bill.BillGenelecDialog;
import com.dradatro.zj.itower.bill.BillReminderDialog;
import com.dradatro.zj.itower.bill.BillRevert;
import com.dradatro.zj.itower.bill.BillTransFormDialog;
import com.dradatro.zj.itower.bill.BillUpdateDialog;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.util.Bimp;
import com.dradatro.zj.itower.common.util.FileUtils;
import com.dradatro.zj.itower.common.util.ImageItem;
import com.dradatro.zj.itower.common.util.Res;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.devfault.detail.viewPageDetail.BillActionPopWindow;
import com.dradatro.zj.itower.devfault.detail.viewPageDetail.OnBillActionClickListener;
import com.dradatro.zj.itower.fragment.BillDetailInfoFragment;
import com.dradatro.zj.itower.fragment.BillDetailStepFragment;
import com.dradatro.zj.itower.intef.BaseViewInterface;
import com.dradatro.zj.itower.model.BillDetail;
import com.dradatro.zj.itower.model.UserDetail;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.ImageTool;
import com.dradatro.zj.itower.ui.dialog.DateTimePickerDialog;
import com.dradatro.zj.itower.ui.dialog.MyDialog;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;
import com.dradatro.zj.itower.ui.tab.BillDetailTab;
import com.dradatro.zj.itower.xunjian.record.activity.GalleryActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener for the tab indicators and the action view, and the
 * popup's action listener, so onClick and onBillActionClick receive all of these events.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("InflateParams")
public class BillDetailActivity extends BaseActivity implements
        BaseViewInterface, OnBillActionClickListener, View.OnClickListener {

    /**
     * The response carries the bill model under this key, and the model is put into each
     * fragment's arguments under the same key.
     */
    public static final String BUNDLE_PARAM_MODEL = "model";
    /**
     * Intent boolean extra; when true, finish() opens MainActivity before closing.
     */
    public static final String INTENT_PARAM_FROM_NOTICE = "fromNotice";
    public static final String CACHE_KEY = "billDetail_";

    protected static final String TAG = BillDetailActivity.class
            .getSimpleName();

    public Activity context;
    /**
     * Static, so it is shared by every instance and outlives the activity; onActivityResult
     * accepts a photo only while this list holds fewer than 4 paths.
     */
    public static List<String> photoPathList = new ArrayList<String>();
    /**
     * Set to the current milliseconds when the camera is launched, and read back in
     * onActivityResult to rebuild the same file path.
     */
    private String currentPhotoName = "";
    private String billSn;
    private UserDetail mUser;

    /**
     * Null until the detail request succeeds; onClick ignores clicks while it is null, and
     * setBillStatus and the action dialogs expect it to be set.
     */
    private BillDetail mBillDetail;

    String actionType = "N";
    HashMap<String, String> userMap = new HashMap<String, String>();

    @InjectView(R.id.tab_bottom)
    protected LinearLayout tabBottom;
    @InjectView(R.id.error_layout)
    public EmptyLayout mEmptyLayout;
    @InjectView(R.id.itemViewPager)
    public ViewPager viewPager;

    /**
     * init replaces this default with the intent extra.
     */
    private String parentModule = ItowerConstants.BILL_MODULE_FAULT;
    private boolean fromNotice;
    /**
     * Filled once in initViewPager in tab order; entry 0 is cast to BillDetailInfoFragment in
     * setBillStatus.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<View> tabIndicatorList = new ArrayList<View>();

    /**
     * The order of this array fixes the order of the tab indicators, the fragments and the pages.
     */
    BillDetailTab[] tabs = BillDetailTab.values();
    /**
     * Kept so setBillStatus can refresh the step view; it stays null unless initViewPager creates
     * a fragment whose class name is BillDetailStepFragment.
     */
    private BillDetailStepFragment stepFragment;
    /**
     * Built once per activity; init adds billSn, and sendRequestData sends this same object.
     */
    BaseRequest req = BaseRequest.create("GET_BILL_DETAIL");

    public static final String bill_back = "RETURNE";
    public static final String bill_accept = "ACCEPT";
    public static final String bill_revert = "REVERT";
    public static final String bill_audit = "AUDIT";
    public static final String bill_genelec = "ELECTRIC_JUDGE";

    public static final String bill_supportconfirm = "SUPPORTCONFIRM";

    /**
     * Values picked in the generation-revert dialog. The time strings have the yyyy-MM-dd HH:mm
     * form from getStringDate and are sent as they are. They live on the activity, so a reopened
     * dialog keeps the earlier values until new ones are picked.
     */
    String recovery_time, arriveTime, faultCouse, elecBeginTime, elecEndTime,
            OuterRecoverTime, limitTime, recoverText;
    /**
     * Parsed picker choices, kept so the confirm button can reject an end earlier than the start.
     */
    Date endTime, startTime;
    /**
     * Static; every generation-revert dialog sets it to the add-picture icon.
     */
    public static Bitmap bimap;
    /**
     * Point to the inputs of the most recently built generation-revert dialog, which its confirm
     * button reads.
     */
    EditText oilmachineModel, power, distance, handlerResult;
    private String revertCause;
    GridView noScrollgridview;
    /**
     * Created by selectGenerationType and stored here so onActivityResult can refresh the grid
     * after a photo is added.
     */
    BillGenerationRevert.GridAdapter gridAdapter;
    LocationClient locationClient;
    private MyLocationListener myLocationListener;
    /**
     * Last coordinates from the location listener, stamped onto photos; they stay 0.0 until the
     * first location arrives.
     */
    double lat, lon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The map SDK is initialized with the application context before initLocation creates its
        // location client.
        SDKInitializer.initialize(getApplicationContext());
        initLocation();
        Res.init(this);
        // This serial is the request parameter and also the id passed to every action dialog.
        billSn = getIntent().getStringExtra("billSn");
        parentModule = getIntent().getStringExtra(
                ItowerConstants.BILL_MODULE);
        fromNotice = getIntent().getBooleanExtra(INTENT_PARAM_FROM_NOTICE,
                false);
        // Adds the serial to the shared request object before initData sends it.
        req.put("billSn", billSn);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void initView() {
        setActionBarTitle("工单详情");
        // The indicators are built before any data arrives, so executeOnLoadDataSuccess can later
        // select indicator 0.
        initBottomTab();
    }

    @Override
    public void initData() {
        // Both result paths hide the wait dialog, but only success hides the empty layout, so it
        // stays on screen after a failure.
        showWaitDialog();
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setErrorType(2);
        sendRequestData();
    }

    private void sendRequestData() {
        WSHelper.call(req, mHandler);
    }

    private IResponseCallBack mHandler = new IResponseCallBack() {
        // Hides the placeholder, reads the BillDetail stored under the model key and passes it on.
        public void onSuccessful(BaseResponse result) {
            mEmptyLayout.setVisibility(View.GONE);
            BillDetail entity = (BillDetail) result.getModel(BUNDLE_PARAM_MODEL,
                    BillDetail.class);
            executeOnLoadDataSuccess(entity);
        }

        public void onFail(BaseResponse result) {
            BillDetailActivity.this.excuteForFailed(result);
        }
    };

    /**
     * The failure response is not inspected; the user sees a fixed message.
     */
    private void excuteForFailed(BaseResponse result) {
        hideWaitDialog();
        SysDialogUtils.showToastMsg(mContext, "获取工单详情失败");
    }

    /**
     * The pager and its fragments are built from the entity first, then indicator 0 is selected to
     * match page 0. This relies on initBottomTab having already filled tabIndicatorList.
     */
    protected void executeOnLoadDataSuccess(BillDetail entity) {
        hideWaitDialog();
        mBillDetail = entity;
        initViewPager();
        tabIndicatorList.get(0).setSelected(true);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 底部导航栏
     */
    private void initBottomTab() {
        // One indicator per BillDetailTab, added in order, so an indicator's index in
        // tabIndicatorList equals its page index in the pager.
        int size = tabs.length;
        for (int i = 0; i < size; i++) {
            BillDetailTab mainTab = tabs[i];
            LinearLayout indicator = (LinearLayout) LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.tab_bottom_item,
                    null);
            // Each indicator gets a width weight of 1, so N tabs share the bar equally at 1/N
            // each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            indicator.setLayoutParams(params);
            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            Drawable drawable = this.getResources().getDrawable(
                    mainTab.getResIcon());
            // Places the tab icon above the title text.
            title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
                    null);
            title.setText(getString(mainTab.getResName()));
            tabIndicatorList.add(indicator);
            tabBottom.addView(indicator);
            // onClick finds the clicked tab by its position in tabIndicatorList.
            indicator.setOnClickListener(this);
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

    /**
     * 底部导航栏事件
     */
    @Override
    public void onClick(View v) {

        // Every click is ignored until the detail has loaded, because the popup and page switching
        // both need mBillDetail and the fragments.
        if (mBillDetail == null) {
            return;
        }
        // The popup receives the bill status, the parent module and the area-manager flag; the
        // action picked there comes back to onBillActionClick.
        if (v.getId() == R.id.iv_add) {
            BillActionPopWindow popWindow = new BillActionPopWindow(this, this,
                    mBillDetail.getBillstatus(), parentModule,
                    mBillDetail.getIsareamanager());
            popWindow.showPopupWindow(v);
        }
        // indexOf returns -1 for views that are not tab indicators, so those clicks skip the page
        // switch.
        int index = this.tabIndicatorList.indexOf(v);
        if (index >= 0) {
            // Clearing every indicator first, then selecting the clicked one, leaves exactly one
            // tab selected.
            resetOtherTabs();
            v.setSelected(true);
            if (viewPager != null) {
                // Page switching is skipped while no fragments exist.
                if (fragmentList != null && fragmentList.size() > 0) {
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }

    /**
     * 重置其他的Tab
     */
    private void resetOtherTabs() {
        for (int i = 0; i < tabIndicatorList.size(); i++) {
            tabIndicatorList.get(i).setSelected(false);
        }
    }

    /**
     * Does not call the superclass and writes nothing into outState, so this activity puts no
     * state into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initViewPager() {
        // The right-hand button is wired and shown only for the fault and monitor modules; other
        // modules get no action menu.
        if (parentModule.equals(ItowerConstants.BILL_MODULE_FAULT)
                || parentModule.equals(ItowerConstants.BILL_MODULE_MONITOR)) {
            rightBtn.setOnClickListener(this);
            rightBtn.setVisibility(View.VISIBLE);
        }
        int size = tabs.length;
        for (int i = 0; i < size; i++) {
            BillDetailTab mainTab = tabs[i];
            try {
                // Each fragment class is created through its no-argument constructor by
                // reflection. If that fails, the error is only printed and that tab gets no
                // fragment, so fragmentList can end up shorter than tabs.
                Fragment fragment = (Fragment) mainTab.getClz().newInstance();
                Bundle bundle = new Bundle();
                // Every fragment gets the same serialized bill model, its id and the parent module
                // in its arguments.
                bundle.putSerializable(BUNDLE_PARAM_MODEL, mBillDetail);
                bundle.putString("billId", mBillDetail.getBillId());
                bundle.putString("parentModule", parentModule);
                fragment.setArguments(bundle);
                // The step fragment is found by comparing simple class names and kept for refresh
                // in setBillStatus.
                if (mainTab.getClz().getSimpleName()
                        .equals(BillDetailStepFragment.class.getSimpleName())) {
                    stepFragment = (BillDetailStepFragment) fragment;
                }
                fragmentList.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // A limit of 4 keeps up to four pages on each side of the current one alive, so fragments
        // are not destroyed and rebuilt as the user moves between tabs.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Swiping keeps the bottom bar and the title in step: all indicators are cleared, the
            // indicator at the new page index is selected, and the title becomes that tab's name.
            @Override
            public void onPageSelected(int arg0) {
                resetOtherTabs();
                tabIndicatorList.get(arg0).setSelected(true);
                setActionBarTitle(tabs[arg0].getResName());
            }
        });
        this.viewPager.setAdapter(new FragmentViewPagerAdapter(
                getSupportFragmentManager(), fragmentList));
    }

    /**
     * Closes with RESULT_OK and calls the superclass directly, so unlike finish() it never opens
     * MainActivity, even for a detail opened from a notice; the revert dialog calls it after a
     * successful submit.
     */
    public void finish1() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void finish() {
        // When the detail was opened from a notice, MainActivity is started first, so closing the
        // detail brings the user to the main screen.
        if (fromNotice == false) {
            super.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            super.finish();
        }
    }

    /**
     * 改变工单状态并刷新步骤条
     *
     * @param status 工单状态
     */
    public void setBillStatus(String status) {
        // Requires a loaded detail. The model is updated first, then fragment 0 is cast to the
        // info fragment and given the new status, and the step fragment is refreshed if one
        // exists.
        mBillDetail.setBillstatus(status);
        BillDetailInfoFragment billDetailFragment = (BillDetailInfoFragment) fragmentList
                .get(0);
        billDetailFragment.setBillStatus(status);
        if (stepFragment != null) {
            stepFragment.refresh();
        }
    }

    @Override
    public void onBillActionClick(String action) {
        // Maps each action code to its dialog or handler, built with this activity and the serial;
        // a null code or one not listed here does nothing.
        if (action != null) {
            if (action.equals("IDM_BILL_FAULTBILL_ACCEPT")) {
                new BillAccept(this, mBillDetail, billSn);
            } else if ("IDM_BILL_FAULTBILL_REVERT".equals(action)) {
                // Only an outage fault whose isTemperature flag is "Y" uses the generation-revert
                // dialog; every other revert uses BillRevert with its own layout.
                if (mBillDetail.getFaultType().equals("停电")
                        && "Y".equals(mBillDetail.getisTemperature())) {
                    new BillGenerationRevert(this, mBillDetail, billSn,
                            R.layout.fault_bill_genelec_detail);
                } else {
                    new BillRevert(this, mBillDetail, billSn,
                            R.layout.fault_bill_revert);

                }

            } else if ("IDM_BILL_FAULTBILL_FEEDBACK".equals(action)) {

                new BillFeedbackDialog(this, billSn, R.layout.fault_bill_feedback);
            } else if ("IDM_BILL_FAULTBILL_UPDATE".equals(action)) {

                new BillUpdateDialog(this, billSn, R.layout.fault_bill_update);
            } else if ("IDM_BILL_FAULTBILL_TRANSFORM".equals(action)) {

                new BillTransFormDialog(this, mBillDetail, billSn,
                        R.layout.fault_bill_transform);
            } else if ("IDM_BILL_FAULTBILL_BACK".equals(action)) {
                new BackBill(this, billSn);
            } else if ("IDM_BILL_MONITOR_FAULTBILL_REMINDER".equals(action)) {

                new BillReminderDialog(this, billSn,
                        R.layout.fault_bill_reminder);
            } else if ("IDM_BILL_FAULTBILL_AUDIT".equals(action)) {
                // Audit reuses the feedback layout.
                new BillAuditDialog(this, billSn, R.layout.fault_bill_feedback);
            } else if ("IDM_BILL_FAULTBILL_GENELEC".equals(action)) {
                new BillGenelecDialog(this, billSn, R.layout.fault_bill_genelec);
            } else if ("IDM_BILL_MONITOR_FAULTBILL_SUPPORTCONFIRM"
                    .equals(action)) {
                new BillConfirmDialog(this, billSn,
                        R.layout.fault_bill_confirm);
            }
        }
    }

    /**
     * 获取当前时间
     *
     * @param format 时间格式
     * @return String
     */
    private static String getCurrTime(String format) {
        // A null format falls back to the compact yyyyMMddHHmmss pattern; the photo watermark
        // passes its own pattern.
        if (format == null) {
            format = "yyyyMMddHHmmss";
        }
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date date = new Date();
        String time = df.format(date);
        return time;
    }

    /**
     * 将Long转化成String
     *
     * @param date 时间
     * @return String
     */
    public static String getStringDate(Long date) {
        // Formats a millisecond time in local time down to whole minutes; the pickers use the
        // result as display text and also parse it back for comparisons.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera started from the photo grid. Code 3 only reaches the grid
        // refresh below, and any other code returns before it.
        switch (requestCode) {
            case 1:// 拍照

                // A photo is processed only when the camera reports success and photoPathList
                // holds fewer than 4 paths.
                if (BillDetailActivity.photoPathList.size() < 4
                        && resultCode == RESULT_OK) {
                    // Rebuilds the path the camera was told to write to, from FileUtils.SDPATH and
                    // the currentPhotoName set just before launch.
                    String imgPath = FileUtils.SDPATH + currentPhotoName
                            + ".jpg";

                    // The logo bitmap is drawn into the watermark together with the chosen return
                    // type, the last longitude and latitude, and the current time to the second.
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.sys_login_logo_title);
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    Bitmap weakbmp = bd.getBitmap();
                    String time = getCurrTime("yyyy-MM-dd HH:mm:ss");
                    String recovertContext = "类型" + recoverText;
                    String text = "经度:" + lon;
                    String text2 = "纬度:" + lat;
                    String title2 = time;
                    ImageItem takePhoto;
                    try {
                        // The photo is compressed on load, watermarked, compressed again and
                        // written back over the same file, so both the saved file and the grid
                        // bitmap are the watermarked version.
                        Bitmap srcbm = ImageTool.compressImageFromFile(imgPath);
                        Bitmap bitmap = ImageTool.watermarkBitmap(this, srcbm,
                                weakbmp, recovertContext, text, text2, title2);
                        Bitmap bitmap_ya = ImageTool.comp(bitmap);
                        FileUtils.saveImg(bitmap_ya, imgPath);

                        takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgPath);
                        takePhoto.setBitmap(bitmap_ya);
                        // Adding to the shared Bimp selection is what puts the photo in the grid,
                        // since the grid's count and cells read that list.
                        Bimp.tempSelectBitmap.add(takePhoto);
                        gridAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 3:
                break;
            default:
                return;
        }
        // Refreshes again for the codes that passed the switch; the null check is needed because
        // the grid exists only after a generation-revert dialog has been built.
        if (BillDetailActivity.photoPathList.size() < 4 && resultCode == RESULT_OK
                && gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发电回单
     */

    public class BillGenerationRevert {
        public Activity context;
        /**
         * Supplies the suspend end time that the start-time picker checks against.
         */
        private BillDetail mBillDetail;

        public BillGenerationRevert(final BillDetailActivity context,
                                    BillDetail billDetail, final String billSn, int layout) {
            mBillDetail = billDetail;
            this.context = context;
            bimap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.icon_addpic_unfocused);
            final MyDialog mDialog = new MyDialog(context, layout);
            mDialog.getWindow().setWindowAnimations(
                    R.style.dialog_animation_bot);
            View innerView = mDialog.getView();
            oilmachineModel = (EditText) innerView
                    .findViewById(R.id.oilmachine_model);
            power = (EditText) innerView.findViewById(R.id.bill_power);
            handlerResult = (EditText) innerView
                    .findViewById(R.id.fault_bill_rever_remark);
            distance = (EditText) innerView
                    .findViewById(R.id.fault_bill_rever_time);
            TextView opertaeName = (TextView) innerView
                    .findViewById(R.id.opertae_people_txt);
            // The operator name shown is the current session user's.
            String userName = Session.getSession().getCurrUserVO().userName;
            opertaeName.setText(userName);
            mDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the cause spinner sets faultCouse, so a missing or unmapped choice
                    // blocks submission.
                    if (TextUtils.isEmpty(faultCouse)) {
                        Toast.makeText(context, "请选择障碍原因", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // The order check runs only when both times were picked; if either is missing,
                    // it passes.
                    if (endTime != null && startTime != null
                            && endTime.getTime() < startTime.getTime()) {
                        Toast.makeText(context, "结束时间不能小于开始时间",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Everything is sent as strings. elecBeginTime and elecEndTime are empty after
                    // a rejected pick and null if never picked.
                    BaseRequest request = BaseRequest
                            .create("BILL_GENELEC_REVERT");
                    request.put("billSn", billSn);
                    request.put("boardType", oilmachineModel.getText()
                            .toString());
                    request.put("workRate", power.getText().toString());
                    request.put("elecBeginTime", elecBeginTime);
                    request.put("elecEndTime", elecEndTime);
                    request.put("handlerResult", handlerResult.getText()
                            .toString());
                    request.put("faultCouse", faultCouse);
                    request.put("arriveTime", arriveTime);
                    request.put("OuterRecoverTime", OuterRecoverTime);
                    request.put("Distance", distance.getText().toString());
                    // On success the whole detail activity closes through finish1; on failure the
                    // dialog stays open so the user can submit again.
                    WSHelper.call(context, request, new IResponseCallBack() {
                        @Override
                        public void onSuccessful(BaseResponse result) {
                            SysDialogUtils.showToastMsg(context, "回单成功");
                            finish1();
                        }

                        @Override
                        public void onFail(BaseResponse result) {
                            SysDialogUtils.showToastMsg(context, "回单失败！");
                        }
                    });
                }
            });

            mDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setTitle("回单");
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Passes the WRAP_CONTENT constant from params as the description height.
            mDialog.setDescHeight(params.height);
            // Wires the cause spinner, the four time pickers and the photo grid into the dialog
            // view before it is shown.
            selectGenerationType(mDialog);
            mDialog.getView();
            mDialog.show();
        }

        private void selectGenerationType(final MyDialog mDialog) {
            View innerView = mDialog.getView();
            final CustomerSpinner generationSp = (CustomerSpinner) innerView
                    .findViewById(R.id.fault_bill_rever_cause_sp);
            noScrollgridview = (GridView) innerView
                    .findViewById(R.id.noScrollgridview);
            generationSp.setPrompt("请选择障碍原因");
            // Each array entry is split on "=" into a map, and the spinner lists
            // FormsUtils.mapToList of that map. The selected text is then looked up as a key, and
            // the mapped value is what gets sent as faultCouse.
            final Map<String, String> reasonMap = FormsUtils.array2map(
                    R.array.arrays_generation_fault, "=");
            final ArrayList<String> list = FormsUtils.mapToList(reasonMap);
            generationSp.setList(list);

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    context, R.layout.common_veiw_customspinner_tx, list);
            generationSp.setAdapter(adapter);
            generationSp
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {

                            String state = generationSp.getSelectedItem()
                                    .toString();
                            // Text that is not a key yields null, which the confirm check treats
                            // as no cause.
                            faultCouse = reasonMap.get(state);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });

            // 开始发电时间

            final TextView startGenerationTime = (TextView) innerView
                    .findViewById(R.id.start_bill_generation_time);
            final TextView overGenerationTime = (TextView) innerView
                    .findViewById(R.id.over_bill_generation_time);
            final TextView mOuterRecoverTime = (TextView) innerView
                    .findViewById(R.id.rev_outer_recover_time);
            final TextView reachTime = (TextView) innerView
                    .findViewById(R.id.generation_people_reach_time);
            startGenerationTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final DateTimePickerDialog dialog = new DateTimePickerDialog(
                            context, System.currentTimeMillis());
                    dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                        @Override
                        public void OnDateTimeSet(AlertDialog dialog, long date) {
                            // The suspend end time is cut at its last colon, dropping the seconds
                            // so it parses with the minute pattern; a value ending in 10:30:45
                            // becomes 10:30.
                            String Suspend_end_time = mBillDetail
                                    .getSuspend_end_time();
                            String substring = Suspend_end_time.substring(0,
                                    Suspend_end_time.lastIndexOf(":"));
                            SimpleDateFormat dfs = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm");
                            try {
                                // The pick is formatted and parsed back, so both sides compare at
                                // minute precision; a start in the same minute as the suspend end
                                // is accepted.
                                startTime = dfs
                                        .parse(getStringDate(date));
                                Date sourceTime = dfs.parse(substring);
                                if (startTime.getTime() >= sourceTime.getTime()) {
                                    startGenerationTime.setText(getStringDate(date));
                                    elecBeginTime = getStringDate(date)
                                            .toString();
                                } else {
                                    Toast.makeText(
                                            BillGenerationRevert.this.context,
                                            "开始的时间必须大于解挂时间", Toast.LENGTH_SHORT)
                                            .show();
                                    // A rejected start clears both the label and elecBeginTime.
                                    startGenerationTime.setText("");
                                    elecBeginTime = "";
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();
                }
            });

            overGenerationTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final DateTimePickerDialog dialog = new DateTimePickerDialog(
                            context, System.currentTimeMillis());
                    dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                        @Override
                        public void OnDateTimeSet(AlertDialog dialog, long date) {
                            SimpleDateFormat dfs = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm");
                            try {
                                Date currentTime = dfs.parse(getCurrTime("yyyy-MM-dd HH:mm"));
                                // An end time later than the current minute is rejected. An
                                // equal minute is accepted.
                                endTime = dfs.parse(getStringDate(date));
                                if (endTime.getTime() <= currentTime.getTime()) {
                                    overGenerationTime.setText(getStringDate(date));
                                    elecEndTime = getStringDate(date)
                                            .toString();
                                } else {
                                    Toast.makeText(
                                            BillGenerationRevert.this.context,
                                            "结束的时间不能大于当前时间", Toast.LENGTH_SHORT)
                                            .show();
                                    // A rejected end clears both the label and elecEndTime.
                                    overGenerationTime.setText("");
                                    elecEndTime = "";
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();
                }
            });

            reachTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final DateTimePickerDialog dialog = new DateTimePickerDialog(
                            context, System.currentTimeMillis());
                    dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                        @Override
                        public void OnDateTimeSet(AlertDialog dialog, long date) {
                            // Arrival and outer recovery times are taken without any range check.
                            reachTime.setText(getStringDate(date));
                            arriveTime = getStringDate(date).toString();
                        }
                    });
                    dialog.show();
                }
            });
            mOuterRecoverTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final DateTimePickerDialog dialog = new DateTimePickerDialog(
                            context, System.currentTimeMillis());
                    dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                        @Override
                        public void OnDateTimeSet(AlertDialog dialog, long date) {
                            mOuterRecoverTime.setText(getStringDate(date));
                            OuterRecoverTime = getStringDate(date)
                                    .toString();
                        }
                    });
                    dialog.show();
                }
            });
            // A transparent selector hides the default highlight on a tapped cell.
            noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // Stored on the activity field so onActivityResult can refresh this grid after a photo
            // arrives.
            gridAdapter = new GridAdapter(context);
            // update starts the background refresh loop before the adapter is attached to the
            // grid.
            gridAdapter.update();
            noScrollgridview.setAdapter(gridAdapter);
            noScrollgridview
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // The cell whose index equals the selection size is the add cell.
                            // Tapping it asks for a return type and then opens the camera; tapping
                            // any other cell opens the gallery on that photo.
                            if (position == Bimp.tempSelectBitmap.size()) {
                                final String recoverType[] = {"蓄电池实测电压",
                                        "交流配电箱指示灯", "开关电源监控模块告警", "其他"};
                                final Dialog alertDialog = new AlertDialog.Builder(
                                        context)
                                        .setTitle("请选择回单类型")
                                        .setItems(
                                                recoverType,
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // The chosen type is kept for the watermark text
                                                        // that onActivityResult draws.
                                                        recoverText = recoverType[which];
                                                        Intent openCameraIntent = new Intent(
                                                                MediaStore.ACTION_IMAGE_CAPTURE);
                                                        currentPhotoName = String
                                                                .valueOf(System
                                                                        .currentTimeMillis());
                                                        try {
                                                            FileUtils
                                                                    .initSdPath();
                                                            File file = new File(
                                                                    FileUtils.SDPATH,
                                                                    currentPhotoName
                                                                            + ".jpg");
                                                            Uri imageUri = Uri
                                                                    .fromFile(file);
                                                            // "output" is the MediaStore.EXTRA_OUTPUT key, so
                                                            // the camera writes the full image to this file.
                                                            // Request code 1 routes the result to case 1 of
                                                            // onActivityResult.
                                                            openCameraIntent
                                                                    .putExtra(
                                                                            "output",
                                                                            imageUri);
                                                            context.startActivityForResult(
                                                                    openCameraIntent,
                                                                    1);
                                                        } catch (Exception e) {
                                                            // Failures while preparing the folder or starting
                                                            // the camera are only logged.
                                                            Log.e("photo",
                                                                    e.toString());
                                                        }
                                                    }
                                                })
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {

                                                    }
                                                }).create();
                                alertDialog.show();
                            } else {
                                Intent intent = new Intent(context,
                                        GalleryActivity.class);
                                // Passes the fixed position extra and the tapped index as ID.
                                intent.putExtra("position", "3");
                                intent.putExtra("ID", position);
                                context.startActivity(intent);
                            }
                        }
                    });

        }

        @SuppressLint("HandlerLeak")
        public class GridAdapter extends BaseAdapter {
            private LayoutInflater inflater;
            private int selectedPosition = -1;
            private boolean shape;

            public boolean isShape() {
                return shape;
            }

            public void setShape(boolean shape) {
                this.shape = shape;
            }

            public GridAdapter(Context context) {
                inflater = LayoutInflater.from(context);
            }

            public void update() {
                loading();
            }

            public int getCount() {
                // One cell per selected photo plus the add cell, until 4 photos fill the grid: 2
                // photos give 3 cells, and 4 photos give 4 cells with no add cell.
                if (Bimp.tempSelectBitmap.size() != 4) {
                    return (Bimp.tempSelectBitmap.size() + 1);
                } else {
                    return 4;
                }
            }

            public Object getItem(int arg0) {
                return null;
            }

            public long getItemId(int arg0) {
                return 0;
            }

            public void setSelectedPosition(int position) {
                selectedPosition = position;
            }

            public int getSelectedPosition() {
                return selectedPosition;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // A recycled cell reuses its holder, so the layout is not inflated and searched
                // again.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_recovert_grida,
                            parent, false);
                    holder = new ViewHolder();
                    holder.image = (ImageView) convertView
                            .findViewById(R.id.item_grida_image);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The add cell decodes the add icon again on each bind; every other cell shows the
                // selected bitmap at its index.
                if (position == Bimp.tempSelectBitmap.size()) {
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            BillGenerationRevert.this.context.getResources(),
                            R.drawable.icon_addpic_unfocused));
                    if (position == 4) {
                        holder.image.setVisibility(View.GONE);
                    }
                } else {
                    holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)
                            .getBitmap());
                }

                return convertView;
            }

            public class ViewHolder {
                public ImageView image;
            }

            /**
             * Created without a Looper argument, so it posts to the thread that built the adapter.
             * Message 1 refreshes whatever grid adapter the activity currently holds.
             */
            Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            BillDetailActivity.this.gridAdapter.notifyDataSetChanged();
                            break;
                    }
                    super.handleMessage(msg);
                }
            };

            /**
             * A background thread raises Bimp.max one step at a time until it reaches the selection
             * size (or stops at once when it is already past it). Each step posts a message so the grid refreshes on the thread that created the
             * handler.
             */
            public void loading() {
                new Thread(new Runnable() {
                    public void run() {
                        while (true) {
                            if (Bimp.max >= Bimp.tempSelectBitmap.size()) {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                                break;
                            }
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }).start();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops updates and unregisters the listener before the superclass teardown, so no
        // location callbacks reach the destroyed activity.
        if (locationClient != null) {
            locationClient.stop();
            if (myLocationListener != null) {
                locationClient.unRegisterLocationListener(myLocationListener);
            }
        }
        super.onDestroy();
    }

    private void initLocation() {
        // Started from init and kept running for the activity's lifetime; each update only changes
        // lat and lon.
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
        myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * onReceivePoi is left empty; only location updates are used.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceivePoi(BDLocation arg0) {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location leaves the previous coordinates in place.
            if (location != null) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
        }
    }
}
