/*
 * Shows one fault work order in a detail screen with a left section menu and a status-driven
 * operation menu. initData builds the left menu and reads the order from the launching Intent,
 * either as a serialized list VO or as a bare "BillSN". It then fetches the detail asynchronously;
 * all content setup happens in that callback, which converts alarm codes to labels, builds the
 * menu and fills one shared list from a string-array resource. billVO is the shared state: its
 * status string decides which operations getAddMoreMenu offers and getRemoveMenu hides, and the
 * accept and return handlers overwrite it locally. Operation entries open dialogs or fire
 * requests, and every exit goes through the overridden finish, which reopens the order list first.
 */
package com.dradatro.zj.itower.devfault.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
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
import com.dradatro.zj.itower.devfault.list.FaultBillListFragment;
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
 * 故障工单详情：通过 Intent 携带的工单信息加载详情并提供工单操作菜单
 */
public class FaultDetailActivity extends BaseDetailActivity {


    private BillDetailItemAdapter adapter;
    /**
     * Null until the detail request succeeds. Its status drives both menu methods, and successful
     * operations change it in place rather than reloading the order.
     */
    private FaultDetailInfoVO billVO;
    /**
     * The order as passed in. It supplies the serial for every request, the id for the step
     * screen, and the title and station id shown in dialogs.
     */
    private FaultListInfoVO list_billVO;
    /**
     * Status codes compared against billVO.getBillStatus(). "RETURNE" is only ever written
     * locally, after a successful return.
     */
    private final String bill_revert = "REVERT";
    private final String bill_accept = "ACCEPT";
    private final String bill_back = "RETURNE";
    private final String bill_audit = "AUDIT";
    private UiListView listView;//全部
    /**
     * Titles of the left sections. The positions handed to loadContentView and onLeftMenuItemClick
     * index into this list, and the handlers branch on the title text.
     */
    private List<String> itemList;

    /**
     * Reused on every getAddMoreMenu call and cleared at its start.
     */
    private List<MenuVO> operatorList = new ArrayList<MenuVO>();
    /**
     * Maps a username to a user id for the transfer dialog. selectUser replaces it with a new map
     * on every load, and the OK handler looks the chosen name up here.
     */
    HashMap<String, String> userMap = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 完成：
     * 1、初始化标题
     * 2、定义中间部分显示布局
     * 3、初始化左侧ListItem
     */

    @Override
    public void initData() {
        super.initData();
        // Runs before the request so the left menu is in place while the detail is still loading.
        initDetailUi();
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra yields a deserialized copy, so changes to it do not reach the
            // list screen's object.
            list_billVO = (FaultListInfoVO) intent.getSerializableExtra("BILLVO");//复制一个过来
        }
        if (list_billVO == null) {
            // 推送通知只带工单流水号
            list_billVO = new FaultListInfoVO();
            // With only a serial set, getBillId, getBillTitle and getStationid return whatever a
            // fresh FaultListInfoVO holds.
            list_billVO.setBillSn(intent.getStringExtra("BillSN"));
        }

        // The whole content area is built inside this callback. If the request fails, onFail does
        // nothing and the screen keeps only the left menu.
        FaultDetailInfoAsynRequest detailReq = new FaultDetailInfoAsynRequest(this, list_billVO.getBillSn(), new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {
                if (result != null) {
                    billVO = (FaultDetailInfoVO) result;
                    // Called only after billVO is assigned, because the overridden menu methods
                    // read its status.
                    createMenuWithKey("IDM_BILL_FAULTBILL");
                    View v = LayoutInflater.from(FaultDetailActivity.this).inflate(R.layout.bill_simple_uilistview, null, false);
                    // The same inflated view is registered for sections 0 to 3, so all four share
                    // one list. Switching sections only refills it from a different array.
                    addContentView(0, v);//工单详情显示页面
                    addContentView(1, v);//站址信息
                    addContentView(2, v);//故障信息
                    addContentView(3, v);//受理信息
                    setContentView(v);

                    // Must run before the first showInfo so the list shows labels instead of raw
                    // codes.
                    transfer();
                    //详情显示
                    listView = (UiListView) v.findViewById(R.id.ulist);
                    // The first section, 工单详情, is shown by default.
                    showInfo(R.array.arrays_fault_detail);
                }
            }

            @Override
            public void onFail(Object result) {
            }
        });
        detailReq.setVisibleState(true);//begin dialog
        detailReq.execute();


    }

    /**
     * 完成左侧List菜单初始化
     */
    private void initDetailUi() {
        // The order here fixes the positions, and the titles must match the strings compared in
        // loadContentView and onLeftMenuItemClick.
        String[] leftItemString = new String[]{"工单详情", "站址信息", "故障信息", "受理信息", "处理步骤"};
        itemList = new ArrayList<String>();
        for (int i = 0; i < leftItemString.length; i++) {
            itemList.add(leftItemString[i]);
        }
        setLeftMenuItemData(itemList);
        setLeftMenuListVisible();
        setLeftMenuTitle("全部详情");
        setRightMenuVisible(R.drawable.nav_setting);
        setCenterScroll();//开启内容滚动
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 增加的菜单
     *
     * @return
     */
    @Override
    public List<MenuVO> getAddMoreMenu() {
        // Clearing first stops repeated calls, such as after reflushMenu, from stacking duplicate
        // entries.
        operatorList.clear();

        //接单
        if (bill_accept.equalsIgnoreCase(billVO.getBillStatus())) {
            MenuVO acceptMenuVo = new MenuVO();
            acceptMenuVo.menuCode = "IDM_BILL_FAULTBILL_ACCEPT";
            acceptMenuVo.menuName = "接单";
            operatorList.add(acceptMenuVo);
        }

        if (bill_revert.equalsIgnoreCase(billVO.getBillStatus())) {
            //回单
            MenuVO revertMenuVo = new MenuVO();
            revertMenuVo.menuCode = "IDM_BILL_FAULTBILL_REVERT";
            revertMenuVo.menuName = "回单";
            operatorList.add(revertMenuVo);

            //反馈
            MenuVO feedbackMenuVo = new MenuVO();
            feedbackMenuVo.menuCode = "IDM_BILL_FAULTBILL_FEEDBACK";
            feedbackMenuVo.menuName = "反馈";
            operatorList.add(feedbackMenuVo);

            //升级
            MenuVO updateMenuVo = new MenuVO();
            updateMenuVo.menuCode = "IDM_BILL_FAULTBILL_UPDATE";
            updateMenuVo.menuName = "升级";
            operatorList.add(updateMenuVo);

            //转派
            MenuVO transformMenuVo = new MenuVO();
            transformMenuVo.menuCode = "IDM_BILL_FAULTBILL_TRANSFORM";
            transformMenuVo.menuName = "转派";
            operatorList.add(transformMenuVo);

            //审核
            MenuVO auditMenuVo = new MenuVO();
            auditMenuVo.menuCode = "IDM_BILL_FAULTBILL_AUDIT";
            auditMenuVo.menuName = "审核";
            operatorList.add(auditMenuVo);


        }


        return operatorList;

    }


    /**
     * 加载右侧的不同内容显示界面项
     */
    @Override
    public void loadContentView(int position) {
        // position must be a valid index into itemList.
        String titleName = itemList.get(position);
        // The step section opens FaultDealStepActivity with the order id and returns before the
        // base handling. The content area therefore keeps showing the previous section.
        if ("处理步骤".equals(titleName)) {//处理步骤
            Intent intent = new Intent(this, FaultDealStepActivity.class);
            intent.putExtra("BILLID", list_billVO.getBillId());
            startActivity(intent);
            return;
        }
        // The base handling runs first, then the shared list is refilled from the array that
        // matches the title.
        super.loadContentView(position);

        if ("工单详情".equals(titleName)) {
            showInfo(R.array.arrays_fault_detail);
        } else if ("站址信息".equals(titleName)) {
            showInfo(R.array.arrays_st_detail);
        } else if ("故障信息".equals(titleName)) {
            // The null guard covers a tap before the detail arrives. Example: businessType "人工受单"
            // selects the manual alarm array; null, blank or any other value selects
            // arrays_fault_ala_detail.
            String businessType = this.billVO == null ? null : this.billVO.getBusinessType();
            if (!StrKit.isBlank(businessType) && businessType.equals("人工受单")) {
                showInfo(R.array.arrays_fault_person_ala_detail);
            } else {
                showInfo(R.array.arrays_fault_ala_detail);
            }
        } else if ("受理信息".equals(titleName)) {
            showInfo(R.array.arrays_fault_handle_detail);
        }
    }

    private void showInfo(int resource) {
        // Each section is a string-array resource handed to FormsUtils.autoFill together with
        // billVO and the shared list.
        FormsUtils.autoFill(resource, billVO, listView, true);
    }

    /**
     * 按工单状态返回需要移除的菜单
     *
     * @return
     */
    @Override
    public List<String> getRemoveMenu() {
        // Returns the menu names to hide for the current status, using exact matches. Example:
        // "ACCEPT" hides 回单, 升级, 转派, 反馈 and 审核; "AUDIT" hides every listed name except 审核; any
        // unmatched status hides nothing.
        List<String> removeKey = new ArrayList<String>();

        if (bill_revert.equals(billVO.getBillStatus())) {
            removeKey.add("接单");
            removeKey.add("退单");
            removeKey.add("审核");
        } else if (bill_accept.equals(billVO.getBillStatus())) {
            removeKey.add("回单");
            removeKey.add("升级");
            removeKey.add("转派");
            removeKey.add("反馈");
            removeKey.add("审核");
        } else if (bill_audit.equals(billVO.getBillStatus())) {
            removeKey.add("回单");
            removeKey.add("升级");
            removeKey.add("转派");
            removeKey.add("反馈");
            removeKey.add("接单");
            removeKey.add("退单");
        }

        return removeKey;
    }

    @Override
    public void onLeftMenuItemClick(View view, int position) {
        String titleName = itemList.get(position);
        // The step item goes straight to loadContentView, which launches the step screen. Every
        // other item gets the base click handling.
        if ("处理步骤".equalsIgnoreCase(titleName)) {
            loadContentView(position);
        } else {
            super.onLeftMenuItemClick(view, position);
        }
    }

    /**
     * 弹出框--自定义界面
     */
    public void showSelfDialog() {
        // setContentView is called only after show(), because AlertDialog installs its own layout
        // when first shown. Set any earlier, this layout would be replaced.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.self_dialog);
        // 位置
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_animation_bot);

        TextView conteng = (TextView) window.findViewById(R.id.bill_content);
        TextView fsuId = (TextView) window.findViewById(R.id.fsu_id);
        // Fills the body from list_billVO, not billVO, so it works before the detail has loaded.
        conteng.setText(list_billVO.getBillTitle());
        fsuId.setText(list_billVO.getStationid());

        Button ok = ((Button) window.findViewById(R.id.func_btn));
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The toast is shown before dismissal, using this activity as its context.
                showToast();
                dlg.dismiss();
            }
        });

        Button cancel = (Button) window
                .findViewById(R.id.cancel_btn);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    private void showToast() {
        Toast.makeText(this, "工单内容：" + list_billVO.getBillTitle() + "接单成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onMenuItemCilck(MenuVO menuVO, int postion) {

        //处理步骤做到menu里面
        if ("bill_step_record".equals(menuVO.menuCode)) {
            Intent intent = new Intent(this, FaultDealStepActivity.class);
            intent.putExtra("BILLID", list_billVO.getBillId());
            startActivity(intent);
        } else if ("IDM_BILL_FAULTBILL_ACCEPT".equals(menuVO.menuCode)) {
            //接单
            BillAsynRequest acceptReq = new BillAsynRequest(this, list_billVO.getBillSn(), "0", null, null,
                    bill_accept, bill_accept, bill_accept, bill_accept, new IRequestCallBack() {
                @Override
                public void onSuccessful(Object result) {
                    SysDialogUtils.showSelfDialog(FaultDetailActivity.this, list_billVO.getBillTitle(), list_billVO.getStationid(), new SysDialogUtils.MutipleDialogEvent() {
                        @Override
                        public void submit(Dialog dialog, View v) {

                        }

                        @Override
                        public void cancel(Dialog dialog, View v) {

                        }
                    });
                    //刷新
                    billVO.setBillStatus(bill_revert);
                    // The status is changed locally instead of by reloading, so billVO matches the
                    // server only as far as this assumption holds.
                    reflushMenu();
                }

                @Override
                public void onFail(Object result) {

                }
            });
            // Sends the serial with flag "0", a null cause and a null remark, and puts "ACCEPT" in
            // the four trailing text slots. On success it shows the title and station dialog, sets
            // the local status to REVERT and calls reflushMenu. A failure is silent.
            acceptReq.execute();


        } else if ("IDM_BILL_FAULTBILL_REVERT".equals(menuVO.menuCode)) {
            //回单
            SysDialogUtils.showSelfDialog(FaultDetailActivity.this, list_billVO.getBillTitle(), "----", new SysDialogUtils.MutipleDialogEvent() {
                @Override
                public void submit(Dialog dialog, View v) {
                }

                @Override
                public void cancel(Dialog dialog, View v) {

                }

            });


        } else if ("IDM_BILL_FAULTBILL_FEEDBACK".equals(menuVO.menuCode)) {
            //反馈
            showBillFeedbackDialog(R.layout.fault_bill_feedback);
        } else if ("IDM_BILL_FAULTBILL_UPDATE".equals(menuVO.menuCode)) {
            //升级
            showBillUpdateDialog(R.layout.fault_bill_update);
        } else if ("IDM_BILL_FAULTBILL_TRANSFORM".equals(menuVO.menuCode)) {
            //转派
            showBillTransFormDialog(R.layout.fault_bill_transform);
        } else if ("IDM_BILL_FAULTBILL_BACK".equals(menuVO.menuCode)) {
            //退单
            backBill();
        }

    }

    /**
     * Revert dialog: the cause spinner must have set revertCause before OK is accepted. Submitting
     * sends flag "1", the cause and the remark text.
     */
    private void showReverDialog(int layout) {
        final CustomDialog mDialog = new CustomDialog(this, layout);

        mDialog.setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // revertCause is a field filled by the cause spinner's listener, not read
                        // from the dialog. A value from an earlier dialog in this activity still
                        // counts.
                        if (TextUtils.isEmpty(revertCause)) {
                            Toast.makeText(FaultDetailActivity.this, "请选择障碍原因", Toast.LENGTH_SHORT).show();
                        } else {
                            View mView = mDialog.getView();
                            EditText faultBillReverRemark = (EditText) mView
                                    .findViewById(R.id.fault_bill_rever_remark);
                            // The remark may be empty. It is sent both as the handling result and
                            // in the four trailing slots.
                            String handlerResult = faultBillReverRemark.getText().toString();
                            //回单
                            BillAsynRequest revertReq = new BillAsynRequest(FaultDetailActivity.this, list_billVO.getBillSn(), "1", revertCause, handlerResult,
                                    handlerResult, handlerResult, handlerResult, handlerResult, new IRequestCallBack() {
                                @Override
                                public void onSuccessful(Object result) {
                                    //刷新
                                    billVO.setBillStatus(bill_accept);
                                    // After a successful revert the local status becomes ACCEPT
                                    // and the menu is refreshed before the success dialog appears.
                                    reflushMenu();
                                    SysDialogUtils.showSingleDialog(FaultDetailActivity.this, "回单成功!", new SysDialogUtils.SingleDialogEvent() {
                                        @Override
                                        public void onClick(Dialog dialog, View v) {
                                            // Result code 2 is set before finishing on each
                                            // successful revert, upgrade and transfer.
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
        // The LayoutParams object only carries the WRAP_CONTENT constant (-2), which is passed on
        // as the description height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        // The type and cause spinners are wired up before the dialog is shown.
        selectType(mDialog);
        mDialog.getView();
        mDialog.show();
    }

    /**
     * Upgrade dialog: it needs a non-empty handling comment and sends only the serial and that
     * comment.
     */
    private void showBillUpdateDialog(int layout) {
        final CustomDialog mDialog = new CustomDialog(this, layout);

        mDialog.setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View mView = mDialog.getView();
                        EditText faultBillReverRemark = (EditText) mView
                                .findViewById(R.id.fault_bill_update_dealComment);
                        final String dealComment = faultBillReverRemark.getText().toString();
                        // TextUtils.isEmpty rejects only null or zero-length text, so a comment of
                        // spaces is accepted.
                        if (TextUtils.isEmpty(dealComment)) {
                            Toast.makeText(FaultDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                        } else {

                            //升级
                            BillUpdateAsynRequest revertReq = new BillUpdateAsynRequest(FaultDetailActivity.this, list_billVO.getBillSn(), dealComment
                                    , new IRequestCallBack() {
                                @Override
                                public void onSuccessful(Object result) {
                                    // After a successful upgrade, the screen closes once the
                                    // success dialog is tapped.
                                    SysDialogUtils.showSingleDialog(FaultDetailActivity.this, "升级成功!", new SysDialogUtils.SingleDialogEvent() {
                                        @Override
                                        public void onClick(Dialog dialog, View v) {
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
        mDialog.setTitle("工单升级");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();
    }

    /**
     * 反馈弹出框
     *
     * @param layout
     */
    private void showBillFeedbackDialog(int layout) {
        // Feedback dialog: same input rule as the upgrade, but success only shows a message and
        // the screen stays open.
        final CustomDialog mDialog = new CustomDialog(this, layout);

        mDialog.setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View mView = mDialog.getView();
                        EditText faultBillReverRemark = (EditText) mView
                                .findViewById(R.id.fault_bill_feedback_dealComment);
                        final String dealComment = faultBillReverRemark.getText().toString();
                        if (TextUtils.isEmpty(dealComment)) {
                            Toast.makeText(FaultDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                        } else {

                            //反馈
                            BillFeedbackAsynRequest revertReq = new BillFeedbackAsynRequest(FaultDetailActivity.this, list_billVO.getBillSn(), dealComment
                                    , new IRequestCallBack() {
                                @Override
                                public void onSuccessful(Object result) {
                                    SysDialogUtils.showSingleDialog(FaultDetailActivity.this, "反馈成功!");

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
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();
    }

    /**
     * Transfer dialog: both a comment and a chosen user are required. The user list loads
     * asynchronously after the dialog is built.
     */
    private void showBillTransFormDialog(int layout) {
        final CustomDialog mDialog = new CustomDialog(this, layout);

        mDialog.setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View mView = mDialog.getView();
                        Spinner notifyUserId = (Spinner) mView
                                .findViewById(R.id.fault_bill_transform_notifyUserId_sp);
                        // getSelectedItem is null when the spinner has no items, for example
                        // before or without a successful user load. That case becomes "" and
                        // triggers the "pick a user" prompt.
                        Object selectedUser = notifyUserId.getSelectedItem();
                        String notifyUserName = selectedUser == null ? "" : selectedUser.toString();
                        EditText faultBillReverRemark = (EditText) mView
                                .findViewById(R.id.fault_bill_transform_dealComment);
                        final String dealComment = faultBillReverRemark.getText().toString();
                        String notifyUserIdTmp = "";
                        if (TextUtils.isEmpty(dealComment)) {
                            Toast.makeText(FaultDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(notifyUserName)) {
                            Toast.makeText(FaultDetailActivity.this, "请选择转派人员", Toast.LENGTH_SHORT).show();
                        } else {
                            if (userMap != null) {
                                // The id is looked up by display name. A name missing from the map
                                // leaves notifyUserIdTmp null, and that null is sent.
                                notifyUserIdTmp = userMap.get(notifyUserName);
                            }

                            //转派
                            BillTransformAsynRequest revertReq = new BillTransformAsynRequest(FaultDetailActivity.this, list_billVO.getBillSn(), notifyUserIdTmp, dealComment
                                    , new IRequestCallBack() {
                                @Override
                                public void onSuccessful(Object result) {
                                    SysDialogUtils.showSingleDialog(FaultDetailActivity.this, "转派成功!", new SysDialogUtils.SingleDialogEvent() {
                                        @Override
                                        public void onClick(Dialog dialog, View v) {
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
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        // selectUser only starts a request, so the dialog appears with an empty spinner that fills
        // when the response arrives.
        selectUser(mDialog);
        mDialog.getView();
        mDialog.show();
    }

    private void selectUser(final CustomDialog mDialog) {

        // Users are requested by billVO's district id, so this path needs the loaded detail.
        StationUserService revertReq = new StationUserService(this, billVO.getDistrict_id(), new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {
                CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView()
                        .findViewById(R.id.fault_bill_transform_notifyUserId_sp);
                typeSp.setPrompt("请选择");
                userMap = new HashMap<String, String>();
                // Unchecked cast: the result must be a list of maps carrying "username" and
                // "userid" keys.
                ArrayList<HashMap<String, String>> userList = (ArrayList<HashMap<String, String>>) result;
                for (HashMap<String, String> user : userList) {
                    // Two users with the same username collapse into one entry, keeping the id
                    // that is put last.
                    userMap.put(user.get("username"), user.get("userid"));
                }
                // The spinner shows what FormsUtils.mapToList derives from userMap. The OK handler
                // then treats the selected text as a username key.
                final ArrayList<String> list = FormsUtils.mapToList(userMap);
                typeSp.setList(list);
                ArrayAdapter adapter = new ArrayAdapter<String>(FaultDetailActivity.this, R.layout.common_veiw_customspinner_tx, list);
                typeSp.setAdapter(adapter);
                typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {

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
     * 加载类型
     *
     * @param mDialog
     */
    private void selectType(final CustomDialog mDialog) {
        // Fills the obstacle-type spinner from arrays_fault_revert_type entries split at "=". Each
        // type selection rebuilds the cause spinner.
        final CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView()
                .findViewById(R.id.fault_bill_revert_type_sp);
        typeSp.setPrompt("请选择障碍类型");
        Map<String, String> typeMap = FormsUtils
                .array2map(R.array.arrays_fault_revert_type, "=");
        final ArrayList<String> list = FormsUtils.mapToList(typeMap);
        typeSp.setList(list);
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.common_veiw_customspinner_tx, list);
        typeSp.setAdapter(adapter);
        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String state = (String) typeSp.getSelectedItem().toString();
                // Example: choosing "站址设施故障原因" loads the zhisheshi cause array, any other type
                // loads the neifengbu array, and nothing selected falls back to zhisheshi.
                if ("站址设施故障原因".equals(state)) {
                    selectFaultCause(mDialog, R.array.arrays_fault_revert_zhisheshi_cause);
                } else {
                    selectFaultCause(mDialog, R.array.arrays_fault_revert_neifengbu_cause);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                selectFaultCause(mDialog, R.array.arrays_fault_revert_zhisheshi_cause);
            }
        });


    }

    /**
     * The last selected cause text. It is a field, so it persists across revert dialogs opened in
     * this activity and stays null until a cause spinner fires.
     */
    private String revertCause;

    /**
     * Rebuilds the cause spinner's items, adapter and listener each time the type changes.
     */
    private void selectFaultCause(final CustomDialog mDialog, int res) {
        final CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView()
                .findViewById(R.id.fault_bill_rever_cause_sp);
        typeSp.setPrompt("请选择障碍原因");
        Map<String, String> typeMap = FormsUtils
                .array2map(res, "=");
        final ArrayList<String> list = FormsUtils.mapToList(typeMap);
        typeSp.setList(list);
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.common_veiw_customspinner_tx, list);
        typeSp.setAdapter(adapter);
        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // The cause is stored as the spinner's display text, and that text is what the
                // revert request sends.
                revertCause = (String) typeSp.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                revertCause = (String) typeSp.getSelectedItem().toString();
            }
        });
    }

    /**
     * Return: sends the serial with the fixed reason "障碍未修复" and an empty remark. A failure only
     * shows a toast.
     */
    private void backBill() {


        //退单
        BackBillService backBillReq = new BackBillService(this, list_billVO.getBillSn(), "障碍未修复", ""
                , new IRequestCallBack() {
            @Override
            public void onSuccessful(Object result) {

                SysDialogUtils.showSingleDialog(FaultDetailActivity.this, "退单成功!", new SysDialogUtils.SingleDialogEvent() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        // The local status becomes RETURNE only when the success dialog is tapped,
                        // immediately before the screen closes.
                        billVO.setBillStatus(bill_back);//刷新
                        reflushMenu();
                        FaultDetailActivity.this.finish();
                    }
                });

            }

            @Override
            public void onFail(Object result) {
                Toast.makeText(FaultDetailActivity.this, "退单失败", Toast.LENGTH_SHORT).show();

            }
        });
        backBillReq.execute();
    }

    @Override
    public void onBackPressed() {
        // Both back paths go through the overridden finish, so they also reopen the list.
        finish();
    }

    @Override
    public void onClickBackButton() {
        finish();
    }

    /**
     * 将告警类型和告警级别的编码转换为显示文字
     */
    private void transfer() {
        // Rewrites billVO's alarm code fields in place into display text. Example: subobjtype "1"
        // becomes 动环设备, "2" becomes 其他类型, null becomes "", and any other code such as "5" is kept
        // as is.
        String ala_subobjType = billVO.getAla_subobjtype();
        if (ala_subobjType == null) {
            ala_subobjType = "";
        } else if (ala_subobjType.equals("1")) {
            ala_subobjType = "动环设备";
        } else if (ala_subobjType.equals("2")) {
            ala_subobjType = "其他类型";
        }
        billVO.setAla_subobjtype(ala_subobjType);
        // Original and current alarm levels map "1" to "4" onto 一级告警 through 四级告警. Null becomes ""
        // and any other value is left unchanged.
        String ala_origLevel = billVO.getAla_origlevel();
        if (ala_origLevel == null) {
            ala_origLevel = "";
        } else if (ala_origLevel.equals("1")) {
            ala_origLevel = "一级告警";
        } else if (ala_origLevel.equals("2")) {
            ala_origLevel = "二级告警";
        } else if (ala_origLevel.equals("3")) {
            ala_origLevel = "三级告警";
        } else if (ala_origLevel.equals("4")) {
            ala_origLevel = "四级告警";
        }

        billVO.setAla_origlevel(ala_origLevel);
        String ala_alarmLevel = billVO.getAla_alarmlevel();
        if (ala_alarmLevel == null) {
            ala_alarmLevel = "";
        } else if (ala_alarmLevel.equals("1")) {
            ala_alarmLevel = "一级告警";
        } else if (ala_alarmLevel.equals("2")) {
            ala_alarmLevel = "二级告警";
        } else if (ala_alarmLevel.equals("3")) {
            ala_alarmLevel = "三级告警";
        } else if (ala_alarmLevel.equals("4")) {
            ala_alarmLevel = "四级告警";
        }
        billVO.setAla_alarmlevel(ala_alarmLevel);

    }

    @Override
    public void finish() {
        // Each close, whether by back press, the nav button, a success dialog or a return, first
        // starts FaultBillListFragment with FLAG_ACTIVITY_CLEAR_TOP. If that target is already in
        // the task, the activities above it are cleared.
        Intent intent = new Intent();
        intent.setClass(this, FaultBillListFragment.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.finish();
    }
}
