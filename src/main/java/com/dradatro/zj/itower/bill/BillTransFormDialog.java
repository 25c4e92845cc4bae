/*
 * Shows a transfer (转派) dialog that loads the users of the bill's station, lets the user pick one
 * and enter a comment, then posts SET_BILL_TRANSFORM through WSHelper. The constructor calls
 * selectUser, which starts an asynchronous StationUserService request; its success callback fills
 * userMap and list and populates the spinner. Confirm reads the spinner and the comment and maps
 * the chosen username to a user id through userMap. On success, finish1 ends the host activity
 * with RESULT_OK.
 */
package com.dradatro.zj.itower.bill;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.spinner.CustomerSpinner;
import com.dradatro.zj.itower.devfault.detail.StationUserService;
import com.dradatro.zj.itower.model.BillDetail;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.BillListView_FaultActivity;
import com.dradatro.zj.itower.ui.dialog.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 转派相关功能实现类;
 */
public class BillTransFormDialog {
  private Activity context;
  private BillDetail mBillDetail;
  /**
   * The username read at confirm time; it is "" while the user list has not loaded.
   */
  String notifyUserName;
  /**
   * Maps username to user id and is rebuilt on each successful load.
   */
  HashMap<String,String> userMap = new HashMap<String,String>();
  /**
   * The spinner entries built from userMap. It stays null until the load succeeds, and confirm
   * treats null as no user chosen.
   */
  ArrayList<String> list;

  public BillTransFormDialog(final BillDetailActivity context, final BillDetail mBillDetail, final String billSn,
      final int layout) {
    this.context = context;
    this.mBillDetail = mBillDetail;
    final MyDialog mDialog = new MyDialog(context, layout);
    mDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bot);
    mDialog.setPositiveButton("确定", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CustomerSpinner sp = (CustomerSpinner) mDialog.getView().findViewById(
            R.id.fault_bill_transform_notifyUserId_sp);
        
        // Before the load returns, or after it fails, this leaves the name empty, so confirm stops
        // at the 请选择转派人员 toast.
        if(list == null) {
          notifyUserName = "";
        }else {
          notifyUserName = (String) sp.getSelectedItem();
        }
        
        String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_transform_dealComment))
            .getText().toString();
        String notifyUserId = "";

        // The comment is checked before the user, so when both are missing only the comment toast
        // appears.
        if (TextUtils.isEmpty(dealComment)) {
          Toast.makeText(context, "请填写处理意见", Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(notifyUserName)){
              Toast.makeText(context, "请选择转派人员", Toast.LENGTH_SHORT).show();
        }else {
            if(userMap != null) {
              // The id is looked up by the displayed username.
              notifyUserId = userMap.get(notifyUserName);
            }
            final BaseRequest request = BaseRequest.create("SET_BILL_TRANSFORM");
            request.put("billSn", billSn);
            request.put("linkInfo", "");
            request.put("limitTime", "1");
            request.put("notifyUserId", notifyUserId);
            request.put("dealComment", dealComment);

            WSHelper.call(context, request, new IResponseCallBack() {

              @Override
              public void onSuccessful(BaseResponse result) {
                SysDialogUtils.showToastMsg(context, "转派成功!");
                finish1();
              }

              @Override
              public void onFail(BaseResponse result) {
                  SysDialogUtils.showToastMsg(context, "转派失败!");
              }
            });
    
        
     }}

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
    selectUser(mDialog);

    mDialog.getView();

    // 弹出窗口
    mDialog.show();

  }

  private void selectUser(final MyDialog mDialog) {

    // The user request is keyed by the bill's station id, and confirm can only send after its
    // success callback has run.
    StationUserService revertReq = new StationUserService(context, mBillDetail.getSt_id(), new IRequestCallBack() {

      @Override
      public void onSuccessful(final Object result) {
        CustomerSpinner typeSp = (CustomerSpinner) mDialog.getView().findViewById(
            R.id.fault_bill_transform_notifyUserId_sp);
        typeSp.setPrompt("请选择");
        userMap = new HashMap<String,String>();
        ArrayList<HashMap<String, String>> userList = (ArrayList<HashMap<String, String>>) result;
        // Usernames are the keys, so two users with the same name collapse into one entry holding
        // the later user's id.
        for (HashMap<String, String> user : userList) {
           userMap.put(user.get("username"),user.get("userid"));
        }
        list = FormsUtils.mapToList(userMap);
        typeSp.setList(list);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.common_veiw_customspinner_tx, list);
        typeSp.setAdapter(adapter);

        // The listener does nothing; the choice is read from the spinner only when confirm is
        // pressed.
        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {

          }
        });

      }

      @Override
      public void onFail(final Object result) {

      }
    });
    revertReq.execute();

  }

  private void finish1() {
    // Returns RESULT_OK with an intent naming the fault list screen, then finishes the detail
    // activity.
    Intent data = new Intent(this.context, BillListView_FaultActivity.class);
    this.context.setResult(Activity.RESULT_OK, data);
    this.context.finish();
  }

}
