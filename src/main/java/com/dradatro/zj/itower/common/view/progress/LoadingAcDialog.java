/*
 * Shows a spinning progress wheel that the user cannot cancel until a timer fires after a set
 * number of seconds. dismiss stops the wheel, and show displays the dialog only over an Activity
 * that is not finishing.
 */
package com.dradatro.zj.itower.common.view.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import com.dradatro.bj.itower.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingAcDialog extends Dialog{
	ProgressWheel wheel;
	/**
	 * Delay in seconds before the dialog becomes cancelable; stays 35 unless the (Activity, long)
	 * constructor sets it.
	 */
	long times = 35;
	BroadcastReceiver receiver;

	Timer timeOut;
	Context context;

	public LoadingAcDialog(Activity context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public LoadingAcDialog(Activity context, long times){
		super(context);
		this.context = context;
		this.times = times;
	}
	
	public LoadingAcDialog(Context context){
		super(context, R.style.LoadingAcDialogStyle);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_ac_dialog);

		// The timer starts on each onCreate, so the delay counts from when the dialog is created.
		setTimer(times);

		wheel = (ProgressWheel) findViewById(R.id.loading_ac_progressBar);
		if (wheel.isSpinning)
			wheel.stopSpinning();
		wheel.resetCount();
		wheel.setText("处理中...");
		wheel.spin();

		setCancelable(false);// 是否可以被用户取消
	}

	public void setCancel(boolean value) {
		setCancelable(value);
	}

	@Override
	public void dismiss() {
		if (wheel != null && wheel.isSpinning){
			wheel.stopSpinning();
			wheel.resetCount();
		}

		if (receiver != null && timeOut != null)
			timeOut.cancel();
		timeOut = null;

		super.dismiss();
	}

	// 超时后允许用户取消对话框
	private void setTimer(long times) {
		// The timer thread is a daemon, so it does not keep the process alive.
		timeOut = new Timer("timeout", true);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				setCancelable(true);
			}
		};
		// Converts seconds to milliseconds; the default 35 gives 35000.
		timeOut.schedule(task, 1000 * times);
	}
	
	/**
	 * activity 已经 finish 但窗口对象还存在时调用 show 会报错误，所以只在 activity 未结束时显示
	 */
	@Override
	public void show() {
		// A context that is not an Activity never shows the dialog.
		if(context!=null && context instanceof Activity){
			if(!((Activity)context).isFinishing()){
				super.show();
			}
		}
	}
}
