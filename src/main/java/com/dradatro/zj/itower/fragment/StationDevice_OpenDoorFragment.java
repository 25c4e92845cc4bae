/*
 * Door access screen for one device signal. It shows the signal's name and a button that, once the
 * user confirms in a dialog, sends a SETPOINT request through DoorKeyAsynRequest with the fsuId,
 * device code and semaphore id. While it waits, the button blinks with "处理中..." added to its
 * label. The reply either disables the button (OK status) or puts it back in its open state (fault
 * or any other status). The arguments are read in onCreateView before the views are injected and
 * initData runs. checkDoorState sends a GET_DOORSTATUS query with the same ids.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.doorkey.DoorKeyAsynRequest;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfoVO;

/**
 * 设备门禁开关类
 */
public class StationDevice_OpenDoorFragment extends BaseFragment {
	
	private DevSemaphoreInfoVO				devSemapInfo; 	//门禁请求参数
	private String 							deviceInfo ; 	//devicecode
	private String 							fsuInfoVO; 		//fsuId
	
	@InjectView(R.id.doorkey_opendoor_semaphoreId)
	TextView 	semaphoreIdEdt; 
	
	@InjectView(R.id.doorkey_open_btn)
	Button 		opendoorBtn; 
	
	@Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.doorkey_opendoor, container, false);
		 
		 Bundle args = getArguments();

		if (null != args) {
			// initData dereferences devSemapInfo, so this argument must be present.
			devSemapInfo = (DevSemaphoreInfoVO) args.getSerializable("devSemapInfo");
			deviceInfo = args.getString("devicecode");
			fsuInfoVO = args.getString("fsuId");
		}
		
        // Views are injected before initData, because initData sets the text and listener on them.
        ButterKnife.inject(this, view);
        initView(view);
        initData();
        return view;
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void initData() {
		
		
		// The name is shown as received. The default name set on click below changes only the
		// model, not this text view.
		semaphoreIdEdt.setText(devSemapInfo.getSemaphoreName());
		
		//开门按钮监听
		opendoorBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty signal name is replaced with "机房门" in the model, so the dialog and
				// every later click use that name.
				if(TextUtils.isEmpty(devSemapInfo.getSemaphoreName())){
					devSemapInfo.setSemaphoreName("机房门");
				}
				
				// The message joins the name, the current button text and a prompt. For example,
				// name "Door A" and button text "打开" give "Door A即将打开,请确认!".
				DialogUtil.displayQuestion(getActivity(), "温馨提示",
						devSemapInfo.getSemaphoreName() + "即将" +opendoorBtn.getText()+","+"请确认!",
						new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This request is sent only after confirmation and passes false as its
						// second argument, where checkDoorState passes true. The blink animation
						// starts right after execute.
						new DoorKeyAsynRequest(getActivity(), false, new IRequestCallBack() {

							@Override
							public void onSuccessful(Object result) {
								// The blink is stopped before the reply is inspected.
								opendoorBtn.clearAnimation();
								BaseWsResponse resultResponse = (BaseWsResponse) result;
								// 返回Error错误 
								if (resultResponse.getFaultCode() != null && resultResponse.getFaultDesc() != null) {
									Toast.makeText(getActivity(),getString(R.string.sys_interfaceInvoke_fail), Toast.LENGTH_SHORT).show();
									setOpenStatus(opendoorBtn);
									
								} else if (resultResponse.getHashMap() != null) {
									
									String status = (String) resultResponse.getHashMap().get("status");
									// Any status other than OK, in any letter case, restores the
									// open state.
									if ("OK".equalsIgnoreCase(status)) {
										
										Toast.makeText(getActivity(), "操作成功!", Toast.LENGTH_SHORT).show();

										// Disabling the button after success stops a second open
										// request from the same screen.
										setDoorClose(opendoorBtn);
										
									} else { // 非OK即为false
										Toast.makeText(getActivity(), "服务器返回状态失败："+status, Toast.LENGTH_SHORT).show();
										setOpenStatus(opendoorBtn);
									}
								}
							}

							@Override
							public void onFail(Object result) {
							}

						}).execute(
								new String[] { ItowerConstants.SETPOINT, fsuInfoVO,deviceInfo,devSemapInfo.getSemaphoreId()});
						
						//开始处理中动画
						openDoorAnimation();
					}
				}, null);
			}
		});
		 
		//设置按钮状态
		setOpenStatus(opendoorBtn);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes straight to the base class without any handling of its own.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 访问webservice方法判断门状态
	 */
	private void checkDoorState(String fsuId, String devId, String semaphoreId) {
		// Passes true as the second argument to DoorKeyAsynRequest, and the ids follow the
		// GET_DOORSTATUS constant in the same order as the open request.
		new DoorKeyAsynRequest(getActivity(), true, new IRequestCallBack() {

			@Override
			public void onSuccessful(Object result) {
				BaseWsResponse resultResponse = (BaseWsResponse) result;
				// 返回Error错误 
				if (resultResponse.getFaultCode() != null && resultResponse.getFaultDesc() != null) {
					Toast.makeText(getActivity(), getString(R.string.sys_interfaceInvoke_fail), Toast.LENGTH_SHORT).show();
				} else if (resultResponse.getHashMap() != null) {
					
					String statue = (String) resultResponse.getHashMap().get("status");
					if ("OK".equalsIgnoreCase(statue)) {
						
						// Only a doorStatus of "0" resets the button to its open state. Any other
						// value shows a long toast and leaves the button unchanged.
						String doorStatus = (String) resultResponse.getHashMap().get("doorStatus");
						//返回 0.关闭  1.打开 2.接触器打开 3.接触器关闭
						if ("0".equals(doorStatus)) {
							
							setOpenStatus(opendoorBtn);
						} else {
							Toast.makeText(getActivity(), "不能打开,设备状态处于打开状态!"+statue, Toast.LENGTH_LONG).show();
						}
						
						
					} else { // 非OK即为false
						Toast.makeText(getActivity(), "查看设备状态失败："+statue, Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFail(Object result) {
				
			}

		}).execute(
				new String[] { ItowerConstants.GET_DOORSTATUS, fsuId,devId,semaphoreId});
	}
	
	/**
	 * 开门按钮动画
	 */
	private void openDoorAnimation() {
		// Alpha goes from 1 to 0.5 over 300 ms, reversing and repeating with no limit, so each
		// full blink takes 600 ms until clearAnimation runs.
		AlphaAnimation animation = new AlphaAnimation(1f, 0.5f);
		animation.setDuration(300);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		// Appends to the current label. For example, "打开" becomes "打开处理中...", and setOpenStatus or
		// setDoorClose later replaces the whole label.
		opendoorBtn.setText(opendoorBtn.getText()+"处理中...");
		opendoorBtn.startAnimation(animation);
	}

	/** 
	 * 设置开启状态按钮 点击开启
	 * @param opendoorBtn2
	 */
	private void setOpenStatus(Button opendoorBtn2) {
		// Enables the button, sets its label to "打开" and gives it the btn_doorkey_yes background.
		opendoorBtn2.setEnabled(true);
		opendoorBtn2.setText("打开");
		opendoorBtn2.setBackgroundResource(R.drawable.btn_doorkey_yes);
	}

	/** 
	 * 设置关门状态，按钮为失效状态  按停止
	 * @param opendoorBtn2
	 */
	private void setDoorClose(Button opendoorBtn2) {
		// Disables the button, sets its label to "设备按钮" and gives it the btn_doorkey_no
		// background.
		opendoorBtn2.setEnabled(false);
		opendoorBtn2.setText("设备按钮");
		opendoorBtn2.setBackgroundResource(R.drawable.btn_doorkey_no);
	}
	
	/** 
	 * 设置油机关闭状态
	 * @param opendoorBtn2
	 */
	@SuppressWarnings("unused")
	private void setOilClose(Button opendoorBtn2) {
		// Same background as setDoorClose, but the button stays enabled and its label is "关闭".
		opendoorBtn2.setEnabled(true);
		opendoorBtn2.setText("关闭");
		opendoorBtn2.setBackgroundResource(R.drawable.btn_doorkey_no);
	}
	
}
