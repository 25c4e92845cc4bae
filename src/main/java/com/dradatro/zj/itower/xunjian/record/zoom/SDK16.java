/*
 * Calls View.postOnAnimation, which needs API 16, to run a Runnable on the next animation frame.
 */
package com.dradatro.zj.itower.xunjian.record.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16{
	/**
	 * 重新刷新
	 * @param view
	 * @param runnable
	 */
	public static void postOnAnimation(View view,Runnable runnable){
		view.postOnAnimation(runnable);
	}
}
