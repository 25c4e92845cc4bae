/*
 * Shows one fault work order in four swipeable tabs and runs the order actions (accept, revert,
 * feedback, upgrade, transfer, return, reminder, audit) from dialogs. onCreate calls initData,
 * which reads the list item from the intent, inflates the layout, wires the tab indicators and
 * then requests the bill detail. The four tab fragments are built around the returned BillInfo and
 * attached to the pager only inside that request's success callback. Menu codes arrive through
 * onBillActionClick, and each one opens a dialog or sends a request keyed by the bill number; the
 * revert, upgrade and transfer success paths set result code 2 and finish. Tab indicators,
 * fragments and page titles share one index order, which onClick, onPageScrolled and
 * onPageSelected keep in step.
 */
package com.dradatro.zj.itower.devfault.detail.viewPageDetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.ChangeColorText;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.devfault.detail.BackBillService;
import com.dradatro.zj.itower.devfault.detail.BillAsynRequest;
import com.dradatro.zj.itower.devfault.detail.BillFeedbackAsynRequest;
import com.dradatro.zj.itower.devfault.detail.BillReminderAsynRequest;
import com.dradatro.zj.itower.devfault.detail.BillTransformAsynRequest;
import com.dradatro.zj.itower.devfault.detail.BillUpdateAsynRequest;
import com.dradatro.zj.itower.devfault.detail.StationUserService;
import com.dradatro.zj.itower.devfault.fragment.BillInfo;
import com.dradatro.zj.itower.devfault.list.FaultListInfo;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单详情Activity
 */
public class BillDetailActivity extends FragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, OnBillActionClickListener {
    /**
     * The bill of the list item passed in under "BILLVO"; its number keys every request made from
     * this screen.
     */
    private FaultListInfo billModel;

    private boolean isClick = false;

    /**
     * Starts as the fault module and is replaced by the BILL_MODULE intent extra in initData;
     * initDetailUi compares it with the finish module to decide whether the top-right button is
     * shown.
     */
    private String parentModule = ItowerConstants.BILL_MODULE_FAULT;

    /**
     * Status values written locally after an action succeeds: accept stores REVERT, revert stores
     * ACCEPT, and return stores RETURNE.
     */
    public static final String bill_accept = "ACCEPT";
    public static final String bill_revert = "REVERT";
	public static final String bill_audit = "AUDIT";
	public static final String bill_back = "RETURNE";
    ListView listView;

    PopupWindow pop;

    PopupWindow popupWindow;

    /**
     * Top-bar title, set to the detail caption in initDetailUi and rewritten by onPageSelected as
     * pages change.
     */
    TextView title;

    String menuName;

    String billStatus;

    View view;

    Button backButton;

    ImageView rightBtn;

    ImageView menuButton;

    /**
     * Maps a user's display name to that user's id, so the transfer dialog can turn the spinner's
     * selected name into the id it sends; selectUser replaces it on each load.
     */
    HashMap<String, String> userMap = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which initData calls, and
        // setBackButton looks the button up in that content, so these three calls must stay in
        // this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initData();
        setBackButton(true);
    }

    /**
     * Shows and wires the top-bar back button, or hides it; it must be called after the content
     * view exists, or findViewById finds nothing.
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
     * 接单
     */
    private void accept() {
        // Builds a bare confirmation dialog that shows the bill title and number from mBillInfo,
        // so it needs the detail request to have succeeded first.
        final AlertDialog dlg = new AlertDialog.Builder(BillDetailActivity.this).create();
        // AlertDialog installs its own content when first shown, so the custom layout is set on
        // the window after show() to replace it; the labels and buttons are then found on that
        // window.
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.self_dialog);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_animation_bot);
        TextView billContent = (TextView) window.findViewById(R.id.bill_content);
        TextView billSnTextView = (TextView) window.findViewById(R.id.fsu_id);
        billContent.setText(mBillInfo.getBilltitle());
        billSnTextView.setText(mBillInfo.getBillsn());
        Button ok = (Button) window.findViewById(R.id.func_btn);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dlg.dismiss();
                // Action code "0" marks an accept request; the revert dialog sends "1" through the
                // same request class.
                BillAsynRequest acceptReq = new BillAsynRequest(BillDetailActivity.this, billModel.getBillSn(), "0",
                        null, null, billStatus, billStatus, billStatus, billStatus, new IRequestCallBack() {

                            public void onSuccessful(Object result) {
                                Toast.makeText(BillDetailActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                                // The new status is written into both the list model and the
                                // detail model, so later reads on this screen see the accepted
                                // state without reloading.
                                billModel.setBillStatus(bill_revert);
                                mBillInfo.setBillstatus(bill_revert);
                            }

                            public void onFail(Object result) {

                            }
                        });
                acceptReq.execute();
            }
        });
        Button cancel = (Button) window.findViewById(R.id.cancel_btn);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });
    }

    /**
     * 工单退单
     */
    private void backBill() {
        // Returns the bill with a fixed reason text and an empty extra field; nothing is asked of
        // the user.
        BackBillService backBillReq = new BackBillService(BillDetailActivity.this, billModel.getBillSn(), "障碍未修复",
                "", new IRequestCallBack() {

                    @Override
                    public void onSuccessful(Object result) {
                        SysDialogUtils.showSingleDialog(BillDetailActivity.this, "退单成功!",
                                new SysDialogUtils.SingleDialogEvent() {
                            @Override
                            public void onClick(Dialog dialog, View view) {
                                // The status change and finish happen only when the user taps the
                                // success dialog, not when the reply arrives.
                                mBillInfo.setBillstatus(bill_back);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFail(Object result) {
                        Toast.makeText(BillDetailActivity.this, "退单失败", Toast.LENGTH_SHORT).show();
                    }
                });
        backBillReq.execute();
    }

    /**
     * 回单Dialog
     * 
     * @param layout
     */
    private void showReverDialog(final int layout) {
        // Builds the revert dialog from the given layout; the reason spinners are filled by
        // selectType before the dialog is shown.
        final CustomDialog mDialog = new CustomDialog(BillDetailActivity.this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // revertCause is a field set by the cause spinner's listener, not read from the
                // dialog here; it is not cleared when the dialog opens, so it keeps the last cause
                // chosen.
                if (TextUtils.isEmpty(revertCause)) {
                    Toast.makeText(BillDetailActivity.this, "请选择障碍原因", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty remark is allowed; only the cause is required.
                    String handlerResult = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_rever_remark))
                            .getText().toString();

                    // Action code "1" marks a revert, and the remark is passed in each of the five
                    // trailing text slots.
                    BillAsynRequest revertReq = new BillAsynRequest(BillDetailActivity.this, billModel.getBillSn(),
                            "1", revertCause, handlerResult, handlerResult, handlerResult, handlerResult, handlerResult,
                            new IRequestCallBack() {

                                public void onSuccessful(Object result) {
                                    mBillInfo.setBillstatus(bill_accept);
                                    SysDialogUtils.showSingleDialog(BillDetailActivity.this, "回单成功!",
                                            new SysDialogUtils.SingleDialogEvent() {
                                                @Override
                                                public void onClick(Dialog dialog, View view) {
                                                    // Result code 2 tells the calling screen that the
                                                    // bill changed; upgrade and transfer use the same
                                                    // code.
                                                    setResult(2);
                                                    finish();
                                                }
                                            });
                                }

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
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        // 选择回单类别
        selectType(mDialog);
        mDialog.getView();
        mDialog.show();
    }

    /**
     * 选择回单类型
     * 
     * @param mDialog
     */
    private void selectType(final CustomDialog mDialog) {
        // Fills the fault-type spinner and, on each type change, rebuilds the cause spinner with
        // the cause list that belongs to that type.
        final CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView().findViewById(R.id.fault_bill_revert_type_sp);
        typeSp.setPrompt("请选择障碍类型");
        // FormsUtils.array2map is given "=" as the separator for the resource entries, and
        // mapToList gives the strings the spinner shows.
        Map<String, String> typeMap = FormsUtils.array2map(R.array.arrays_fault_revert_type, "=");
        ArrayList<String> list = FormsUtils.mapToList(typeMap);
        typeSp.setList(list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BillDetailActivity.this,
                R.layout.common_veiw_customspinner_tx, list);
        typeSp.setAdapter(adapter);
        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String state = typeSp.getSelectedItem().toString();
                // Choosing exactly the site-facility type loads the site-facility cause array; any
                // other type text loads the other cause array.
                if ("站址设施故障原因".equals(state)) {
                    selectFaultCause(mDialog, R.array.arrays_fault_revert_zhisheshi_cause);
                } else {
                    selectFaultCause(mDialog, R.array.arrays_fault_revert_neifengbu_cause);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // With no type selected the cause list falls back to the site-facility array.
                selectFaultCause(mDialog, R.array.arrays_fault_revert_zhisheshi_cause);
            }
        });
    }

    /**
     * 选择故障原因
     * 
     * @param mDialog
     */
    private void selectFaultCause(final CustomDialog mDialog, int res) {
        // Called again on every type selection, so each call replaces the cause spinner's items,
        // adapter and listener, and revertCause follows the new selection.
        final CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView().findViewById(R.id.fault_bill_rever_cause_sp);
        typeSp.setPrompt("请选择障碍原因");
        Map<String, String> typeMap = FormsUtils.array2map(res, "=");
        ArrayList<String> list = FormsUtils.mapToList(typeMap);
        typeSp.setList(list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BillDetailActivity.this,
                R.layout.common_veiw_customspinner_tx, list);
        typeSp.setAdapter(adapter);
        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // This listener is the only place in the shown code that sets revertCause, which
                // the revert dialog's OK button checks.
                revertCause = typeSp.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                revertCause = typeSp.getSelectedItem().toString();
            }
        });
    }

    /**
     * 升级
     * 
     * @param layout
     */
    private void showBillUpdateDialog(final int layout) {
        // Upgrade dialog: a non-empty handling comment is required; on success the screen returns
        // result 2 and closes.
        final CustomDialog mDialog = new CustomDialog(BillDetailActivity.this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_update_dealComment))
                        .getText().toString();
                // TextUtils.isEmpty rejects only an empty string, so a comment of just spaces
                // passes.
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(BillDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    BillUpdateAsynRequest revertReq = new BillUpdateAsynRequest(BillDetailActivity.this, billModel
                            .getBillSn(), dealComment, new IRequestCallBack() {

                        public void onSuccessful(Object result) {
                            SysDialogUtils.showSingleDialog(BillDetailActivity.this, "升级成功!",
                                    new SysDialogUtils.SingleDialogEvent() {
                                @Override
                                public void onClick(Dialog dialog, View view) {
                                    setResult(2);
                                    finish();
                                }
                            });
                        }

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
     * 催单
     * 
     * @param layout
     */
    private void showBillReminderDialog(final int layout) {
        // Reminder dialog: same comment check as upgrade, but success shows a toast and the screen
        // stays open.
        final CustomDialog mDialog = new CustomDialog(BillDetailActivity.this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_reminder_dealComment))
                        .getText().toString();
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(BillDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    BillReminderAsynRequest revertReq = new BillReminderAsynRequest(BillDetailActivity.this, billModel
                            .getBillSn(), dealComment, new IRequestCallBack() {

                        public void onSuccessful(Object result) {
                            SysDialogUtils.showToastMsg(BillDetailActivity.this, "催单成功!");
                        }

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
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();
    }

    /**
     * 审核
     */
    private void showBillAudit(final int layout) {
        // Audit reuses the feedback layout, so it reads the comment from the feedback EditText id.
        final CustomDialog mDialog = new CustomDialog(BillDetailActivity.this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_feedback_dealComment))
                        .getText().toString();
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(BillDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    // Audit builds its request directly instead of using a request class: linkInfo
                    // is sent empty, with the comment and the bill number.
                    BaseRequest request = BaseRequest.create("SET_BILL_AUDIT");
                    request.put("linkInfo", "");
                    request.put("dealComment", dealComment);
                    request.put("billSn", billModel.getBillSn());
                    WSHelper.call(request, new IResponseCallBack() {
                        @Override
                        public void onSuccessful(BaseResponse result) {
                            SysDialogUtils.showToastMsg(BillDetailActivity.this, "审核成功!");
                        }

                        @Override
                        public void onFail(BaseResponse result) {
                            // The failure text is taken from the response's data info.
                            SysDialogUtils.showToastMsg(BillDetailActivity.this, "审核失败:" + result.getDataInfo());
                        }
                    });

                }
            }
        });
        mDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setTitle("工单审核");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();
    }

    /**
     * 反馈
     */
    private void showBillFeedbackDialog(final int layout) {
        // Feedback dialog: a non-empty comment is required, and success shows a single-button
        // dialog without closing the screen.
        final CustomDialog mDialog = new CustomDialog(BillDetailActivity.this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_feedback_dealComment))
                        .getText().toString();
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(BillDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    BillFeedbackAsynRequest revertReq = new BillFeedbackAsynRequest(BillDetailActivity.this,
                            billModel.getBillSn(), dealComment, new IRequestCallBack() {

                                public void onSuccessful(Object result) {
                                    SysDialogUtils.showSingleDialog(BillDetailActivity.this, "反馈成功!");
                                }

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
     * 转派
     */
    private void showBillTransFormDialog(final int layout) {
        // Transfer dialog: the user spinner is filled asynchronously by selectUser, and the OK
        // button resolves the chosen name to a user id.
        final CustomDialog mDialog = new CustomDialog(BillDetailActivity.this, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getSelectedItem is null while the user list has not arrived or is empty; that
                // case becomes "" and is rejected below.
                Object selectedUser = ((Spinner) mDialog.getView().findViewById(R.id.fault_bill_transform_notifyUserId_sp)).getSelectedItem();
                String notifyUserName = selectedUser == null ? "" : selectedUser.toString();
                String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_transform_dealComment))
                        .getText().toString();
                String notifyUserId = "";
                // The comment is checked before the user, so with both missing only the comment
                // prompt appears.
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(BillDetailActivity.this, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(notifyUserName)) {
                    Toast.makeText(BillDetailActivity.this, "请选择转派人员", Toast.LENGTH_SHORT).show();
                } else {
                    if(userMap!=null){
                        // The spinner shows names, and the request needs the matching id from
                        // userMap, filled by the same load that filled the spinner.
                        notifyUserId = userMap.get(notifyUserName);
                    }
                    BillTransformAsynRequest revertReq = new BillTransformAsynRequest(BillDetailActivity.this,
                            billModel.getBillSn(), notifyUserId, dealComment, new IRequestCallBack() {

                                public void onSuccessful(Object result) {
                                    SysDialogUtils.showSingleDialog(BillDetailActivity.this, "转派成功!",
                                            new SysDialogUtils.SingleDialogEvent() {
                                                @Override
                                                public void onClick(Dialog dialog, View view) {
                                                    setResult(2);
                                                    finish();
                                                }
                                            });
                                }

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
        // Starts the user load before show(); the spinner fills when the reply arrives, which may
        // be after the dialog is visible.
        selectUser(mDialog);
        mDialog.getView();
        mDialog.show();
    }

    /**
     * 选择人员
     * 
     * @param mDialog
     */
    private void selectUser(final CustomDialog mDialog) {
        // Loads users for the bill's district, read from mBillInfo, so the detail must already be
        // loaded.
        StationUserService revertReq = new StationUserService(BillDetailActivity.this, mBillInfo.getDistrict_id(),
                new IRequestCallBack() {

                    public void onSuccessful(Object result) {
                        CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView().findViewById(
                                R.id.fault_bill_transform_notifyUserId_sp);
                        typeSp.setPrompt("请选择");
                        // A fresh map is made for each reply, so the spinner items and the name
                        // lookup always come from the same load.
                        userMap = new HashMap<String, String>();
                        // The result is cast to a list of maps carrying "username" and "userid"
                        // keys.
                        ArrayList<HashMap<String, String>> userList = (ArrayList<HashMap<String, String>>) result;
                        for (HashMap<String, String> user : userList) {
                            // Users are keyed by name, so two users with the same name leave one
                            // spinner entry, holding the id of the later one.
                            userMap.put(user.get("username"), user.get("userid"));
                        }

                        ArrayList<String> list = FormsUtils.mapToList(userMap);
                        typeSp.setList(list);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BillDetailActivity.this,
                                R.layout.common_veiw_customspinner_tx, list);
                        typeSp.setAdapter(adapter);
                        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    }

                    public void onFail(Object result) {

                    }
                });
        revertReq.execute();
    }

    /**
     * Tab indicators in page order; index i here is page i of the pager and of mTabs.
     */
    List<ChangeColorText> mTabIndicators = new ArrayList<ChangeColorText>();

    /**
     * Tab fragments in the order addTab was called, which gives the page order.
     */
    List<Fragment> mTabs = new ArrayList<Fragment>();

    FragmentPagerAdapter mAdapter;

    private ViewPager mViewPager;

    /**
     * Fault cause last selected in the revert dialog, shared between selectFaultCause and the
     * revert OK handler.
     */
    private String revertCause;
    /**
     * Detail model from GET_BILL_DETAIL; it is null until that request succeeds, and the tabs and
     * several actions read it.
     */
    BillInfo mBillInfo;

    /**
     * 初始化加载数据
     */
    public void initData() {
        // Reads the intent, builds the layout, then asks for the bill detail; the pager gets its
        // fragments only in the success callback.
        Intent intent = getIntent();
        if (intent != null) {
            FaultListInfoVO billVO = (FaultListInfoVO) intent.getSerializableExtra("BILLVO");
            // Only the bill number and status are copied from the passed VO into the list model.
            billModel = new FaultListInfo().set("billsn", billVO.getBillSn()).set("billstatus", billVO.getBillStatus());
            parentModule = intent.getStringExtra(ItowerConstants.BILL_MODULE);
        }
        View itemView = LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.bill_detail_main_view, null,
                false);
        setContentView(itemView);
        // UI wiring needs the content view set just above and parentModule set from the intent.
        initDetailUi();
        BaseRequest req = BaseRequest.create("GET_BILL_DETAIL");
        // The detail request is keyed by the bill number of the list item passed in under "BILLVO".
        req.put("billsn", billModel.getBillSn());
        WSHelper.call(this, req, new IResponseCallBack() {
            @Override
            public void onSuccessful(BaseResponse result) {
                // mBillInfo must be assigned before initDatas, because each tab's argument bundle
                // captures it when the tab is created.
                mBillInfo = result.getModel("model", BillInfo.class);
                initDatas();
                mViewPager.setAdapter(mAdapter);
                initEvent();
            }

            @Override
            public void onFail(BaseResponse result) {

            }
        });
    }

    /**
     * 点击事件：返回及切换标签
     */
    @Override
    public void onClick(View v) {
        // Handles the back button and taps on the four tab indicators; the top-right button is
        // wired here but has no action.
        switch (v.getId()) {
            case R.id.iv_add:
                break;
            case R.id.btn_topBar_back:
                finish();
                break;
            default:
                // Tapping a tab clears all indicator highlights, highlights the tapped one, and
                // jumps to the same-index page without scroll animation.
                if (v instanceof ChangeColorText) {
                    resetOtherTabs();
                    ChangeColorText currentTab = (ChangeColorText) v;
                    currentTab.setIconAlpha(1.0f);
                    // indexOf gives the tab's position in mTabIndicators, which matches the
                    // fragment index because both lists use the same order.
                    mViewPager.setCurrentItem(mTabIndicators.indexOf(currentTab), false);
                }
                break;

        }

    }

    /**
     * 回单，反馈等实际操作
     */
    @Override
    public void onBillActionClick(String menuCode) {
        // Dispatches a menu code to its action; a null or unrecognised code does nothing.
        if (menuCode != null) {
            if (menuCode.equals("IDM_BILL_FAULTBILL_ACCEPT")) {
                accept();
            } else if ("IDM_BILL_FAULTBILL_REVERT".equals(menuCode)) {
                showReverDialog(R.layout.fault_bill_revert);
            } else if ("IDM_BILL_FAULTBILL_FEEDBACK".equals(menuCode)) {
                showBillFeedbackDialog(R.layout.fault_bill_feedback);
            } else if ("IDM_BILL_FAULTBILL_UPDATE".equals(menuCode)) {
                showBillUpdateDialog(R.layout.fault_bill_update);
            } else if ("IDM_BILL_FAULTBILL_TRANSFORM".equals(menuCode)) {
                showBillTransFormDialog(R.layout.fault_bill_transform);
            } else if ("IDM_BILL_FAULTBILL_BACK".equals(menuCode)) {
                backBill();
            } else if ("IDM_BILL_MONITOR_FAULTBILL_REMINDER".equals(menuCode)) {
                showBillReminderDialog(R.layout.fault_bill_reminder);
            } else if ("IDM_BILL_FAULTBILL_AUDIT".equals(menuCode)) {
                // Audit opens with the feedback layout; showBillAudit reads its comment field by
                // the feedback id.
                showBillAudit(R.layout.fault_bill_feedback);
            }
        }
    }

    /**
     * Sets every indicator's icon alpha to 0, so exactly one tab can then be highlighted.
     */
    private void resetOtherTabs() {
        for (int i = 0; i < mTabIndicators.size(); i++) {
            mTabIndicators.get(i).setIconAlpha(0.0f);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cross-fades the two tabs on either side of a swipe: at position 0 with offset 0.3, tab 0
        // gets alpha 0.7 and tab 1 gets 0.3. The offset check means position+1 is only read while
        // a next page is partly in view.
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
    public void onPageSelected(int arg0) {
        // Page indexes 0 to 3 follow the order tabs are added in initDatas: base info, site,
        // fault, then process steps.
        switch (arg0) {
            case 0:
                title.setText("工单详情");
                break;
            case 1:
                title.setText("站址信息");
                break;
            case 2:
                title.setText("故障信息");
                break;
            case 3:
                title.setText("处理流程");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化Fragment的事件
     */
    private void initEvent() {
        // Registered only after the detail has loaded and the adapter is set, so no page callbacks
        // run against an empty pager.
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * 新增Fragment
     * 
     * @param title
     */
    private void addTab(int title) {
        // Creates one tab fragment with its title resource id and the loaded detail model in its
        // arguments, and appends it so its page index equals the call order.
        BillDetailTabFragment tabFragment = new BillDetailTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", title);
        bundle.putSerializable("model", mBillInfo);
        tabFragment.setArguments(bundle);
        mTabs.add(tabFragment);
    }

    /**
     * 初始化所有的Fragment
     */
    private void initDatas() {
        // This order must match the indicator order in initDetailUi and the titles in
        // onPageSelected.
        addTab(R.string.bill_detail_tab_baseInfo);
        addTab(R.string.bill_detail_tab_station);
        addTab(R.string.bill_detail_tab_alarm);
        addTab(R.string.bill_detail_tab_step);
        // The adapter reads mTabs on each call, so its count and pages come from the list filled
        // just above.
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
     * UI初始化
     */
    private void initDetailUi() {
        // The top-right button is shown for every module except the finished-bill module.
        if (!parentModule.equals(ItowerConstants.BILL_MODULE_FINISH)) {
            rightBtn = (ImageView) findViewById(R.id.iv_add);
            rightBtn.setOnClickListener(this);
            rightBtn.setVisibility(View.VISIBLE);
        }
        mViewPager = (ViewPager) findViewById(R.id.mainVp);
        title = (TextView) findViewById(R.id.tv_topBar_title);
        title.setText("工单详情");
        ChangeColorText one = (ChangeColorText) findViewById(R.id.id_indicator_one);
        ChangeColorText two = (ChangeColorText) findViewById(R.id.id_indicator_two);
        ChangeColorText three = (ChangeColorText) findViewById(R.id.id_indicator_three);
        ChangeColorText four = (ChangeColorText) findViewById(R.id.id_indicator_four);
        // Indicators are added in page order, so a tab's list index is its page index.
        mTabIndicators.add(one);
        mTabIndicators.add(two);
        mTabIndicators.add(three);
        mTabIndicators.add(four);
        for (View item : mTabIndicators) {
            item.setOnClickListener(this);
        }
        // The first tab starts fully highlighted to match page 0; the others are left as the
        // layout sets them.
        one.setIconAlpha(1.0f);
    }

    /**
     * 返回
     */
    public void onBackPressed() {
        // Back closes the screen directly, without a result code.
        finish();
    }

    /**
     * 点击事件
     */
    public void onClickBackButton() {
        finish();
    }

    private void transfer() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the framework teardown on the list model created in initData.
        billModel.removeNullValueAttrs();
    }
}
