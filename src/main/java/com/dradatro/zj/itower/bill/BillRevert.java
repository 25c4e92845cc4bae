/*
 * Builds the bill revert (回单) dialog for a fault bill and submits it through BillAsynRequest. The
 * constructor seeds recovery_time from the bill and wires confirm and cancel. It then calls
 * selectType, which sets up the time field, the on-site radio group and the fault-type,
 * fault-cause and relief-type spinners, before the dialog is shown. Those listeners write into
 * shared fields (revertCause, isUpStation, reliefType, reliefCause, recovery_time), and confirm
 * reads the fields when it builds the request. On success, finish1 ends the host activity with
 * RESULT_OK.
 */
package com.dradatro.zj.itower.bill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.devfault.detail.BillAsynRequest;
import com.dradatro.zj.itower.model.BillDetail;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.BillListView_FaultActivity;
import com.dradatro.zj.itower.ui.dialog.DateTimePickerDialog;
import com.dradatro.zj.itower.ui.dialog.MyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class BillRevert {

  private BillDetail mBillDetail;
  EditText handlerResult;
  EditText power;
  EditText oilmachineModel;
  EditText distance;
  /**
   * The host activity, used for toasts, adapters, the date picker and finish1.
   */
  private Activity context;
  /**
   * Holds the label text of the chosen fault cause. It stays null until the cause spinner reports
   * a selection, and confirm refuses to send while it is empty.
   */
  private String revertCause;
  /**
   * Set to "Y" or "N" by the radio group. It stays null until a button is checked, which blocks
   * confirm.
   */
  String isUpStation;
  /**
   * Holds the value mapped from the chosen relief-type label, not the label itself.
   */
  String reliefType;
  String faultCouse;
  String elecBeginTime;
  String elecEndTime;
  String recovery_time;
  String arriveTime;
  String reliefCause;

  public static final String bill_accept = "ACCEPT";// 受理
  public static final String bill_audit = "AUDIT";// 核单
  public final static String bill_back = "RETURNE";// RETURN 退回
  public final static String bill_genelec = "ELECTRIC_JUDGE";// 电量录入
  public final static String bill_revert = "REVERT";// 回单

  public BillRevert(final BillDetailActivity context, final BillDetail mBillDetail, final String billSn,
      final int layout) {
    this.mBillDetail = mBillDetail;
    this.context = context;
    // The request sends this value; a time picked in the time field replaces it.
    recovery_time = mBillDetail.getRecovery_time();
    final MyDialog mDialog = new MyDialog(context, layout);
    mDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bot);
    mDialog.setPositiveButton("确定", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String businesstype = mBillDetail.getBusinesstype();
        // When the bill has a blank business type, confirm does nothing: no toast and no request.
        if (StrKit.notBlank(businesstype)) {
          // The checks run in order, so a missing cause is reported before a missing on-site
          // choice.
          if (TextUtils.isEmpty(revertCause)) {
            Toast.makeText(context, "请选择障碍原因", Toast.LENGTH_SHORT).show();
          } else if (TextUtils.isEmpty(isUpStation)) {
            Toast.makeText(context, "是否上站必须选择其中一个", Toast.LENGTH_LONG).show();
          } else {
            String handlerResult_ = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_rever_remark))
                .getText().toString();
            EditText reliefCauseInput = (EditText) mDialog.getView().findViewById(R.id.fault_bill_relief_cause_sp);
            // The text is read again here because the relief-type listener captures it when the
            // type is picked, before anything is typed. When the input is hidden, the value left
            // by that listener is sent.
            if (reliefCauseInput.getVisibility() == View.VISIBLE) {
              reliefCause = reliefCauseInput.getText().toString();
            }
            BillAsynRequest revertReq = new BillAsynRequest(context, billSn, "1", revertCause, handlerResult_,
                recovery_time, reliefType, reliefCause, isUpStation, new IRequestCallBack() {

                  @Override
                  public void onSuccessful(Object result) {
                    SysDialogUtils.showToastMsg(context, "回单成功");
                    finish1();
                  }

                  @Override
                  public void onFail(Object result) {
                    // On failure the dialog stays open so the user can submit again.
                    SysDialogUtils.showToastMsg(context, "回单失败");
                  }
                });
            revertReq.execute();
          }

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
    selectType(mDialog);

    mDialog.getView();

    // 弹出窗口
    mDialog.show();

  }

  /**
   * Called once from the constructor before show(); each view it looks up lives inside the
   * dialog's content view.
   */
  private void selectType(final MyDialog mDialog) {
    final View innerView = mDialog.getView();

    final CustomerSpinner typeSp = (CustomerSpinner) innerView.findViewById(R.id.fault_bill_revert_type_sp);
    final CustomerSpinner reliefTypeSp = (CustomerSpinner) innerView.findViewById(R.id.fault_bill_relief_type);
    final EditText relieftype = (EditText) innerView.findViewById(R.id.fault_bill_relief_cause_sp);
    final TextView relieftypeText = (TextView) innerView.findViewById(R.id.fault_bill_relief_cause);
    final RadioGroup group = (RadioGroup) innerView.findViewById(R.id.radioGroup);
    final TextView revertTime = (TextView) innerView.findViewById(R.id.fault_bill_rever_time);
    String businesstype = mBillDetail.getBusinesstype();
    // A bill whose business type is not 人工受单 shows the stored recovery time read-only, or blank if
    // there is none. All other bills start with the current time and let the user pick another.
    if (StrKit.notBlank(businesstype) && !businesstype.equals("人工受单")) {
      if (recovery_time == null) {
        revertTime.setClickable(false);
        revertTime.setText("");
      } else {
        revertTime.setClickable(false);
        revertTime.setText(recovery_time);
      }

    } else {
      // This initial text includes seconds, while a picked time is formatted to minutes by
      // getStringDate.
      revertTime.setText(getCurrTime("yyyy-MM-dd HH:mm:ss"));
      revertTime.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // The picker opens at the current time, not at the time shown in the field.
          final DateTimePickerDialog dialog = new DateTimePickerDialog(context, System.currentTimeMillis());
          dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {

              revertTime.setText(getStringDate(date));
              recovery_time = getStringDate(date);

            }
          });
          dialog.show();
        }

      });
    }
    group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup arg0, int arg1) {
        int radioButtonId = arg0.getCheckedRadioButtonId();
        // 根据ID获取RadioButton的实例
        RadioButton rb = (RadioButton) innerView.findViewById(radioButtonId);
        String result = rb.getText().toString();
        // Only the label 是 gives "Y"; any other checked button gives "N".
        if ("是".equals(result)) {
          isUpStation = "Y";
        } else {
          isUpStation = "N";
        }

      }
    });

    typeSp.setPrompt("请选择障碍类型");
    // The array entries are turned into a map with "=" as the separator, and the spinner shows the
    // list built from that map.
    Map<String, String> typeMap = FormsUtils.array2map(R.array.arrays_fault_revert_type, "=");
    ArrayList<String> list = FormsUtils.mapToList(typeMap);
    typeSp.setList(list);

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.common_veiw_customspinner_tx, list);
    typeSp.setAdapter(adapter);

    typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
        String state = typeSp.getSelectedItem().toString();
        // Choosing 站址设施故障原因 loads the facility cause list, and any other type loads the other
        // list. Each call rebuilds the cause spinner, so revertCause is set again from its new
        // selection.
        if ("站址设施故障原因".equals(state)) {
          selectFaultCause(mDialog, R.array.arrays_fault_revert_zhisheshi_cause);
        } else {
          selectFaultCause(mDialog, R.array.arrays_fault_revert_neifengbu_cause);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        // With no type selected, the facility cause list is used as the default.
        selectFaultCause(mDialog, R.array.arrays_fault_revert_zhisheshi_cause);

      }
    });

    reliefTypeSp.setPrompt("请选择免责障碍类型");
    final Map<String, String> reliefTypeMap = FormsUtils.array2map(R.array.arrays_relief_type, "=");
    final ArrayList<String> reliefList = FormsUtils.mapToList(reliefTypeMap);
    reliefTypeSp.setList(reliefList);

    ArrayAdapter<String> adapterRelief = new ArrayAdapter<String>(context, R.layout.common_veiw_customspinner_tx,
        reliefList);
    reliefTypeSp.setAdapter(adapterRelief);

    reliefTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
        String status = reliefTypeSp.getSelectedItem().toString();
        // The selected label is used as a key into the map, so reliefType becomes null if the
        // label has no entry.
        reliefType = reliefTypeMap.get(status);
        // "0" hides the cause input and clears reliefCause. Any other value shows the input;
        // confirm reads the typed cause from it.
        if ("0".equals(reliefType)) {
          relieftype.setVisibility(View.GONE);
          relieftypeText.setVisibility(View.VISIBLE);
          relieftypeText.setClickable(false);
          reliefCause="";
        } else {
          relieftypeText.setVisibility(View.GONE);
          relieftype.setVisibility(View.VISIBLE);
          relieftype.requestFocus();
          reliefCause = relieftype.getText().toString();
        }

      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        reliefCause="";
      }
    });
  }

  /***
   * 选择障碍原因
   * 
   * @param mDialog
   * @param res
   */
  private void selectFaultCause(final MyDialog mDialog, int res) {
    // Replaces the cause spinner's prompt, list, adapter and listener each time the fault type
    // changes.
    CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView().findViewById(R.id.fault_bill_rever_cause_sp);
    typeSp.setPrompt("请选择障碍原因");
    Map<String, String> typeMap = FormsUtils.array2map(res, "=");
    ArrayList<String> list = FormsUtils.mapToList(typeMap);
    typeSp.setList(list);

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.common_veiw_customspinner_tx, list);
    typeSp.setAdapter(adapter);

    typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {

        // revertCause takes the displayed label text, not a value from typeMap.
        revertCause = typeSp.getSelectedItem().toString();
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        revertCause = typeSp.getSelectedItem().toString();

      }
    });

  }

  /**
   * Formats epoch milliseconds as local date and time to the minute. The Long is accepted by
   * SimpleDateFormat as a Number.
   */
  public static String getStringDate(Long date) {

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    String dateString = formatter.format(date);
    return dateString;

  }

  /**
   * A null pattern falls back to a compact form without separators; the only caller here passes an
   * explicit pattern. A new formatter is built on each call.
   */
  @SuppressLint("SimpleDateFormat")
  private static String getCurrTime(final String pattern) {
    SimpleDateFormat format = null;
    String p = pattern;
    if (p == null) {
      p = "yyyyMMddHHmmss";
    }

    format = new SimpleDateFormat(p);
    return format.format(new Date());
  }

  private void finish1() {
    // Returns RESULT_OK with an intent naming the fault list screen, then finishes the detail
    // activity.
    Intent data = new Intent(this.context, BillListView_FaultActivity.class);
    this.context.setResult(Activity.RESULT_OK, data);
    this.context.finish();
  }

}
