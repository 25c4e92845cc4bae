/*
 * Shows one fault-monitoring work order in detail and runs the actions that can be taken on it.
 * initData builds a five-entry left menu and fetches the full detail by the bill serial number
 * taken from the list row in the intent. Its success callback fills a single UiListView, which
 * each section refills from a string-array resource mapped onto the detail VO. Menu actions open a
 * CustomDialog or send an async request, and a successful callback may change billVO's status and
 * call reflushMenu. billVO stays null until the detail request succeeds, and the menu builders
 * read it, so actions depend on that load having finished.
 */
package com.dradatro.zj.itower.devfault.monitor.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseDetailActivity;
import com.dradatro.zj.itower.common.baselist.BillDetailItemAdapter;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.devfault.detail.BackBillService;
import com.dradatro.zj.itower.devfault.detail.BillAsynRequest;
import com.dradatro.zj.itower.devfault.detail.BillFeedbackAsynRequest;
import com.dradatro.zj.itower.devfault.detail.BillReminderAsynRequest;
import com.dradatro.zj.itower.devfault.detail.BillTransformAsynRequest;
import com.dradatro.zj.itower.devfault.detail.FaultDetailInfoAsynRequest;
import com.dradatro.zj.itower.devfault.detail.StationUserService;
import com.dradatro.zj.itower.devfault.monitor.list.FaultMonitorBillListFragment;
import com.dradatro.zj.itower.devfault.step.FaultDealStepActivity;
import com.dradatro.zj.itower.devfault.vo.FaultDetailInfoVO;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;
import com.dradatro.zj.itower.tool.StrKit;
import com.ixdevia.uilistview.ui.UiListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 故障监控工单详情
 */

public class FaultMonitorDetailActivity extends BaseDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base setup; this class's loading is done in initData.
        super.onCreate(savedInstanceState);

    }

    /**
     * The row passed in under "BILLVO". Its serial number keys every server request, and its bill
     * id is handed to the step screen.
     */
    private FaultListInfoVO list_billVO;
    /**
     * Full detail, null until the detail request succeeds. showInfo draws nothing while it is
     * null, and its status is overwritten locally after accept, revert and back succeed.
     */
    private FaultDetailInfoVO billVO;
    private UiListView listView;
    private List<String> itemList;
    /**
     * Set only by the cause spinner's listener; the revert dialog refuses to submit while it is
     * empty.
     */
    private String revertCause;//回单--障碍原因
    /**
     * The three status codes compared with billVO's status in getRemoveMenu. After a success,
     * accept writes REVERT, revert writes ACCEPT and back writes RETURNE.
     */
    private final String bill_revert = "REVERT";//受理
    private final String bill_accept = "ACCEPT";//回单
    private final String bill_back = "RETURNE";// 退单
    private BillDetailItemAdapter adapter;

    /**
     * Reused across calls and cleared first in getAddMoreMenu, so repeated menu builds do not
     * stack duplicate entries.
     */
    private List<MenuVO> operatorList = new ArrayList<MenuVO>();//更多菜单

    /**
     * Maps a displayed user name to its user id for the transfer dialog. selectUser replaces it
     * with a new map on each successful load.
     */
    HashMap<String, String> userMap = new HashMap<String, String>();

    private String lastTitle = "";


    @Override
    public void initData() {
        super.initData();
        // The left menu is built before the request starts, so the section list exists while the
        // detail is still loading.
        initDetailUi();
        Intent intent = this.getIntent();
        if(intent!=null){
            list_billVO = (FaultListInfoVO) intent.getSerializableExtra("BILLVO");
        }
        // The detail is fetched by serial number. Everything that needs billVO, including the
        // more-menu and the first section, is set up inside the success callback.
        FaultDetailInfoAsynRequest detailReq = new FaultDetailInfoAsynRequest(this, list_billVO.getBillSn(), new IRequestCallBack() {

            @Override
            public void onSuccessful(Object result) {
                if (result != null) {
                    // From here on, billVO is non-null, which getAddMoreMenu and getRemoveMenu
                    // require.
                    billVO = (FaultDetailInfoVO) result;
                    // 显示关键字
                    createMenuWithKey("IDM_BILL_MONITOR_FAULTBILL");

                    LayoutInflater inflater = LayoutInflater.from(FaultMonitorDetailActivity.this);
                    View itemView = inflater.inflate(R.layout.bill_simple_uilistview, null, false);
                    // One inflated view is registered for content slots 0 to 3, matching the first
                    // four left entries, and is also set as the content. Switching sections
                    // therefore refills this one listView instead of swapping views; the fifth
                    // entry opens another screen instead.
                    addContentView(0, itemView);
                    addContentView(1, itemView);
                    addContentView(2, itemView);
                    addContentView(3, itemView);
                    setContentView(itemView);
                    listView = (UiListView) itemView.findViewById(R.id.ulist);
                    listView.setClickable(true);

                    // The first section, work order detail, is shown by default once data arrives.
                    showInfo(R.array.arrays_fault_detail); // 默认显示故障监控工单信息

                }
            }

            @Override
            public void onFail(Object result) {

            }
        });
        detailReq.setVisibleState(true);
        detailReq.execute();

    }

    /**
     * 初始化左侧栏目及右侧菜单
     */
    private void initDetailUi() {
        // Order matters: loadContentView and onLeftMenuItemClick look up titles by position, and
        // only positions 0 to 3 have content slots.
        String[] leftItemString = new String[]{"工单详情", "站址信息", "故障信息", "受理信息", "处理步骤"};

        itemList = new ArrayList<String>();

        for (int i = 0; i < leftItemString.length; i++) {
            itemList.add(leftItemString[i]);
        }

        this.setLeftMenuItemData(itemList);
        this.setLeftMenuListVisible();
        setLeftMenuTitle("全部详情");
        setRightMenuVisible(R.drawable.nav_setting);
        setCenterScroll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取更多菜单
     */
    @Override
    public List<MenuVO> getAddMoreMenu() {
        // The list always ends with exactly one entry, the reminder, whatever the bill status.
        operatorList.clear();
        bill_accept.equalsIgnoreCase(billVO.getBillStatus());
        bill_revert.equalsIgnoreCase(billVO.getBillStatus());
        MenuVO reminderMenuVo = new MenuVO();
        reminderMenuVo.menuCode = "IDM_BILL_MONITOR_FAULTBILL_REMINDER";
        reminderMenuVo.menuName = "催单";
        operatorList.add(reminderMenuVo);
        return operatorList;
    }

    @Override
    public void loadContentView(int position) {
        // The clicked position is turned back into its title, and dispatch uses the title text
        // rather than the index.
        String titleName = itemList.get(position);
        if ("处理步骤".equalsIgnoreCase(titleName)) {
            // The step screen opens as a separate activity, and super.loadContentView is skipped,
            // so the current section stays on screen.
            Intent intent = new Intent(this, FaultDealStepActivity.class);
            intent.putExtra("BILLID", list_billVO.getBillId());
            startActivity(intent);
        } else {
            super.loadContentView(position);


            if ("工单详情".equalsIgnoreCase(titleName)) {
                showInfo(R.array.arrays_fault_detail);
            } else if ("站址信息".equalsIgnoreCase(titleName)) {
                showInfo(R.array.arrays_st_detail);
            } else if ("故障信息".equals(titleName)) {
                // If businessType is "人工受单", the manual-order fault layout is used. A null billVO,
                // a blank type or any other value falls to the default fault array.
                String businessType = billVO == null ? null : billVO.getBusinessType();
                if (!StrKit.isBlank(businessType) && businessType.equals("人工受单")) {
                    showInfo(R.array.arrays_fault_person_ala_detail);
                } else {
                    showInfo(R.array.arrays_fault_ala_detail);
                }
            } else if ("受理信息".equalsIgnoreCase(titleName)) {
                showInfo(R.array.arrays_fault_handle_detail);
            }
        }
    }


    /**
     * Clears the list, turns the resource array into a map split on "=", and asks
     * FormsUtils.autoFill to pair it with billVO as [title, value] arrays. Each pair becomes one
     * basic item, then commit redraws. While billVO is null, the method returns right after
     * clearing, so the list stays empty.
     */
    private void showInfo(int resource) {
        if (listView != null) {
            listView.clear();
        }

        Map<String, String> voMap = FormsUtils.array2map(resource, "=");

        // Guards against both a detail not yet loaded and an array that produced no map.
        if (billVO == null || voMap == null) return;
        List<String[]> strArray = FormsUtils.autoFill(voMap, billVO);
        for (String[] array : strArray) {
            String title = array[0];
            String value = array[1];

            listView.addBasicItem(title, null, value);
        }
        listView.commit();

    }


    @Override
    public void onLeftMenuItemClick(View view, int postion) {
        // "处理步骤" goes straight to loadContentView so the step screen opens. Every other entry
        // keeps the base click handling.
        String titleName = itemList.get(postion);
        if ("处理步骤".equalsIgnoreCase(titleName)) {
            loadContentView(postion);
        } else {
            super.onLeftMenuItemClick(view, postion);
        }
    }

    /**
     * 菜单移除部分
     */
    @Override
    public List<String> getRemoveMenu() {
        // A REVERT status hides 接单 and 退单, an ACCEPT status hides 回单, 升级, 转派 and 反馈, and any other
        // status hides nothing. billVO is read without a check, so this must run only after the
        // detail has loaded.
        List<String> removeKey = new ArrayList<String>();
        if (bill_revert.equals(billVO.getBillStatus())) {
            removeKey.add("接单");
            removeKey.add("退单");
        } else if (bill_accept.equals(billVO.getBillStatus())) {
            removeKey.add("回单");
            removeKey.add("升级");
            removeKey.add("转派");
            removeKey.add("反馈");

        }
        return removeKey;
    }

    /**
     * 菜单绑定事件
     */
    @Override
    public void onMenuItemCilck(MenuVO menuVO, int postion) {
        // 处理步骤
        if ("bill_step_record".equals(menuVO.menuCode)) {
            // Same target and extra as the left-menu step entry, reached here from the more-menu
            // code "bill_step_record".
            Intent intent = new Intent(FaultMonitorDetailActivity.this, FaultDealStepActivity.class);
            intent.putExtra("BILLID", list_billVO.getBillId());

            startActivity(intent);
            // 受理
        } else if ("IDM_BILL_FAULTBILL_ACCEPT".equals(menuVO.menuCode)) {
            // Accept passes "0" where revert passes "1", with no cause or remark, and bill_accept
            // fills the four trailing strings. On success, the status becomes REVERT and
            // reflushMenu hides 接单 and 退单.
            BillAsynRequest acceptReq = new BillAsynRequest(this, list_billVO.getBillSn(), "0", null, null, bill_accept, bill_accept, bill_accept, bill_accept, new IRequestCallBack() {

                @Override
                public void onSuccessful(Object result) {
                    Toast.makeText(FaultMonitorDetailActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                    billVO.setBillStatus(bill_revert);
                    reflushMenu();
                }

                @Override
                public void onFail(Object result) {

                }
            });
            acceptReq.execute();

            // 回单
        } else if ("IDM_BILL_FAULTBILL_REVERT".equals(menuVO.menuCode)) {
            // The revert, feedback, transfer and reminder codes each open a dialog built from
            // their own layout; the back code sends its request at once.
            showReverDialog(R.layout.fault_bill_revert);

        } else if ("IDM_BILL_FAULTBILL_FEEDBACK".equals(menuVO.menuCode)) {
            showBillFeedbackDialog(R.layout.fault_bill_feedback);
            // 升级
        } else if ("IDM_BILL_FAULTBILL_UPDATE".equals(menuVO.menuCode)) {

            // 转派
        } else if ("IDM_BILL_FAULTBILL_TRANSFORM".equals(menuVO.menuCode)) {
            showBillTransFormDialog(R.layout.fault_bill_transform);
            // 催单
        } else if ("IDM_BILL_MONITOR_FAULTBILL_REMINDER".equals(menuVO.menuCode)) {
            showBillReminderDialog(R.layout.fault_bill_reminder);
        } else if ("IDM_BILL_FAULTBILL_BACK".equals(menuVO.menuCode)) {
            // Back is sent immediately, with no confirmation dialog.
            backBill();
        }
    }

    /**
     * 回单
     *
     * @param layout
     */
    private void showReverDialog(int layout) {
        // The dialog is created before its buttons are wired. The positive button validates the
        // input and sends the request, and the dialog stays open if validation fails.
        final CustomDialog mDialog = new CustomDialog(this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // revertCause stays empty until the cause spinner reports a selection, so a cause
                // must be chosen first.
                if (TextUtils.isEmpty(revertCause)) {
                    Toast.makeText(FaultMonitorDetailActivity.this, "请选择障碍原因", Toast.LENGTH_SHORT).show();
                } else {
                    // The remark typed in the dialog is sent as the handling result and repeated
                    // in each of the next four string arguments.
                    String handlerResult = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_rever_remark)).getText().toString();
                    BillAsynRequest revertReq = new BillAsynRequest(FaultMonitorDetailActivity.this, list_billVO.getBillSn(), "1", revertCause, handlerResult, handlerResult, handlerResult, handlerResult, handlerResult, new IRequestCallBack() {

                        @Override
                        public void onSuccessful(Object result) {
                            // Status becomes ACCEPT and the menus are refreshed before the success
                            // dialog appears.
                            billVO.setBillStatus(bill_accept);
                            reflushMenu();
                            SysDialogUtils.showSingleDialog(FaultMonitorDetailActivity.this, "回单成功!", new SysDialogUtils.SingleDialogEvent() {
                                @Override
                                public void onClick(Dialog dialog, View view) {
                                    // Result code 2 is set before finish, so the caller receives
                                    // it. The overridden finish also restarts the list screen.
                                    setResult(2);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onFail(Object result) {
                        }
                    });
                    revertReq.execute();
                }
            }
        });
        mDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setTitle("回单");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        // Fills the fault-type spinner before showing the dialog. Its selection listener then
        // fills the cause spinner, which sets revertCause.
        selectType(mDialog);
        mDialog.getView();
        mDialog.show();
    }

    /**
     * 催单
     *
     * @param layout
     */
    private void showBillReminderDialog(int layout) {
        final CustomDialog mDialog = new CustomDialog(this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reminder needs a non-empty comment. On success, only a message is shown, and
                // the screen stays open.
                String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_reminder_dealComment)).getText().toString();
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(FaultMonitorDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    BillReminderAsynRequest revertReq = new BillReminderAsynRequest(FaultMonitorDetailActivity.this, list_billVO.getBillSn(), dealComment, new IRequestCallBack() {
                        @Override
                        public void onSuccessful(Object result) {
                            SysDialogUtils.showSingleDialog(FaultMonitorDetailActivity.this, "催单成功!");
                        }

                        @Override
                        public void onFail(Object result) {
                        }
                    });
                    revertReq.execute();
                }
            }
        });
        mDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setTitle("工单催单");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();

    }

    /**
     * 反馈
     *
     * @param layout
     */
    private void showBillFeedbackDialog(int layout) {
        final CustomDialog mDialog = new CustomDialog(this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback works like the reminder: it needs a non-empty comment and leaves the
                // screen open after success.
                String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_feedback_dealComment)).getText().toString();
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(FaultMonitorDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    BillFeedbackAsynRequest revertReq = new BillFeedbackAsynRequest(FaultMonitorDetailActivity.this, list_billVO.getBillSn(), dealComment, new IRequestCallBack() {
                        @Override
                        public void onSuccessful(Object result) {
                            SysDialogUtils.showSingleDialog(FaultMonitorDetailActivity.this, "反馈成功!");
                        }

                        @Override
                        public void onFail(Object result) {

                        }
                    });
                    revertReq.execute();
                }
            }
        });
        mDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setTitle("工单反馈");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();

    }


    /**
     * 转派
     *
     * @param layout
     */
    private void showBillTransFormDialog(int layout) {
        final CustomDialog mDialog = new CustomDialog(this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 人员列表未加载或为空时没有选中项
                Object selectedUser = ((Spinner) mDialog.getView().findViewById(R.id.fault_bill_transform_notifyUserId_sp)).getSelectedItem();
                String notifyUserName = selectedUser == null ? "" : selectedUser.toString();
                // The comment is checked before the user, so a missing comment is reported first
                // when both are empty.
                String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_transform_dealComment)).getText().toString();
                String notifyUserId = "";
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(FaultMonitorDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(notifyUserName)) {
                    Toast.makeText(FaultMonitorDetailActivity.this, "请选择转派人员", Toast.LENGTH_SHORT).show();
                } else {
                    //根据人员名字获取到人员userId
                    if (userMap != null) {
                        // Looks up the id by the displayed name. A name not found in the map gives
                        // null, and that null is sent as the target id.
                        notifyUserId = userMap.get(notifyUserName);
                    }
                    BillTransformAsynRequest revertReq = new BillTransformAsynRequest(FaultMonitorDetailActivity.this, list_billVO.getBillSn(), notifyUserId, dealComment, new IRequestCallBack() {
                        @Override
                        public void onSuccessful(Object result) {
                            SysDialogUtils.showSingleDialog(FaultMonitorDetailActivity.this, "转派成功!", new SysDialogUtils.SingleDialogEvent() {
                                @Override
                                public void onClick(Dialog dialog, View view) {
                                    // After a successful transfer, the screen closes with result
                                    // code 2, like after a revert.
                                    setResult(2);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onFail(Object result) {


                        }
                    });
                    revertReq.execute();
                }
            }
        });
        mDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setTitle("工单转派");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        // The user list loads asynchronously, so the dialog can show an empty spinner until the
        // request returns.
        selectUser(mDialog);
        mDialog.getView();
        mDialog.show();
    }


    /**
     * 转单人员选择
     *
     * @param mDialog
     */
    private void selectUser(final CustomDialog mDialog) {
        // Users are requested for the district of the loaded bill, so billVO must already be set.
        final CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView().findViewById(R.id.fault_bill_transform_notifyUserId_sp);
        typeSp.setPrompt("请选择");

        StationUserService revertReq = new StationUserService(this, billVO.getDistrict_id(), new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {
                // A fresh map on every load drops users from an earlier load.
                userMap = new HashMap<String, String>();
                ArrayList<HashMap<String, String>> userList = (ArrayList<HashMap<String, String>>) result;
                for (HashMap<String, String> user : userList) {
                    // If two users share a name, the later one's id overwrites the earlier one,
                    // and only that id can be selected.
                    userMap.put(user.get("username"), user.get("userid"));
                }

                ArrayList<String> list = FormsUtils.mapToList(userMap); //转化成指定类型list
                typeSp.setList(list);
                // The adapter is built on the same list given to setList, so the spinner shows
                // exactly these entries.
                ArrayAdapter adapter = new ArrayAdapter(FaultMonitorDetailActivity.this, R.layout.common_veiw_customspinner_tx, list);
                typeSp.setAdapter(adapter);
                typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int arg2, long arg3) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

            }

            @Override
            public void onFail(Object result) {

            }
        });
        revertReq.execute();
    }

    /**
     * 障碍类型选择
     *
     * @param mDialog
     */
    private void selectType(final CustomDialog mDialog) {
        // Options come from the fault-type array split on "=", and the cause spinner is refilled
        // on each selection.
        final CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView().findViewById(R.id.fault_bill_revert_type_sp);
        typeSp.setPrompt("请选择障碍类型");

        Map<String, String> typeMap = FormsUtils.array2map(R.array.arrays_fault_revert_type, "=");

        ArrayList<String> list = FormsUtils.mapToList(typeMap); //转化成指定类型list
        typeSp.setList(list);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.common_veiw_customspinner_tx, list);
        typeSp.setAdapter(adapter);
        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // "站址设施故障原因" picks the facility cause array, and any other type picks the other
                // array. Each pick rebuilds the cause spinner's adapter and listener.
                String state = typeSp.getSelectedItem().toString();
                if ("站址设施故障原因".equals(state)) {
                    selectFaultCause(mDialog, R.array.arrays_fault_revert_zhisheshi_cause);
                } else {
                    selectFaultCause(mDialog, R.array.arrays_fault_revert_neifengbu_cause);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // With no type selected, the facility cause array is used as the default.
                selectFaultCause(mDialog, R.array.arrays_fault_revert_zhisheshi_cause);
            }
        });

    }

    /**
     * 故障原因选择
     *
     * @param mDialog
     * @param res
     */
    private void selectFaultCause(final CustomDialog mDialog, int res) {
        // This spinner is refilled each time the fault type changes, so the previous cause list is
        // replaced.
        final CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView().findViewById(R.id.fault_bill_rever_cause_sp);
        typeSp.setPrompt("请选择障碍原因");

        Map<String, String> typeMap = FormsUtils.array2map(res, "=");

        ArrayList<String> list = FormsUtils.mapToList(typeMap); //转化成指定类型list
        typeSp.setList(list);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.common_veiw_customspinner_tx, list);
        typeSp.setAdapter(adapter);
        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Keeps revertCause in step with the visible cause, so changing type and then
                // cause sends the latest choice.
                revertCause = typeSp.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

                revertCause = typeSp.getSelectedItem().toString();
            }
        });

    }

    /**
     * 退单
     */
    private void backBill() {

        // Always sends the fixed reason "障碍未修复" and an empty second text; the user cannot edit
        // either.
        BackBillService backBillReq = new BackBillService(this, list_billVO.getBillSn(), "障碍未修复", "", new IRequestCallBack() {

            @Override
            public void onSuccessful(Object result) {
                SysDialogUtils.showSingleDialog(FaultMonitorDetailActivity.this, "退单成功!", new SysDialogUtils.SingleDialogEvent() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        // Status and menus are updated only when the user dismisses the success
                        // dialog, right before the screen closes.
                        billVO.setBillStatus(bill_back);
                        reflushMenu();
                        finish();
                    }
                });
            }

            @Override
            public void onFail(Object result) {
                // This is the only failure callback here that tells the user; the others do
                // nothing on failure.
                Toast.makeText(FaultMonitorDetailActivity.this, "退单失败", Toast.LENGTH_SHORT).show();
            }
        });
        backBillReq.execute();
    }




    @Override
    public void onBackPressed() {
        // The hardware back key and the toolbar back button both close through the overridden
        // finish below.
        finish();
    }

    @Override
    public void onClickBackButton() {
        finish();
    }

    @Override
    public void finish() {
        // Every way of closing, whether back, toolbar or a success dialog, starts the list class
        // with CLEAR_TOP before the normal finish, so the user returns to the work order list.
        Intent intent = new Intent();
        intent.setClass(this, FaultMonitorBillListFragment.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //返回工单列表
        startActivity(intent);
        super.finish();
    }

}
