/*
 * Listens for incoming SMS broadcasts and, for messages the filter accepts, posts a status-bar
 * notification and can stop the broadcast from going further. onReceive decodes each PDU and
 * passes the sender and body to recevieMes, which in this class always returns false, so
 * notifications appear only when a subclass overrides it. The title, text, target activity and
 * visibility are set through setters before a broadcast arrives, and empty titles fall back to
 * defaults.
 */
package com.dradatro.framework.recevier;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.dradatro.framework.Launcher;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;

/**
 * 监听接收到短消息事件
 * 
 */
public class MesReceiver extends BroadcastReceiver {

	/**
	 * Action string of the system SMS-received broadcast; only intents with this action are
	 * handled.
	 */
	static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * When false, each matched message calls abortBroadcast, so lower-priority receivers of the
	 * ordered broadcast do not get it.
	 */
	private boolean isShowMes;// 是否显示短信信息
	private String title = "";// 通知的标题
	private String content = "";// 通知的内容
	private String className = "";// 通知跳转的界面
	private String ContentTitle = "";// 显示的标题

	@Override
	public void onReceive(Context cx, Intent intent) {

		boolean isMes = intent.getAction().equals(ACTION);

		try {
			if (isMes) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// "pdus" holds one raw PDU byte array per message part; each part is decoded
					// and checked on its own, so a multipart message can raise one notification
					// per part.
					Object[] messages = (Object[]) bundle.get("pdus");
					SmsMessage[] smsMessage = new SmsMessage[messages.length];
					for (int n = 0; n < messages.length; n++) {
						smsMessage[n] = SmsMessage.createFromPdu((byte[]) messages[n]);

						String sms_number = smsMessage[n].getDisplayOriginatingAddress();
						String sms_content = smsMessage[n].getDisplayMessageBody();

						boolean isShow = recevieMes(sms_number, sms_content);

						// 判断是否是自己的信息,如果是
						if (isShow) {

							// The defaults are written back into the fields, so they stay in place
							// for later messages until a setter changes them.
							if (TextUtils.isEmpty(ContentTitle)) {
								ContentTitle = "标题";
							}
							if (TextUtils.isEmpty(title)) {
								title = "综调系统提醒";
							}
							showNotification(cx, GlobalInfo.getResourceId("sys_message", "drawable"), title,
									ContentTitle, content);
							// 设置隐藏该条信息
							if (!isShowMes()) {
								abortBroadcast();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Decoding and notification errors are logged here instead of escaping from onReceive.
			Logger.error("MesReceiver", e, e.getLocalizedMessage());
		}

	}

	/**
	 * 通知栏显示标题
	 * 
	 * @param title
	 */
	public void setNotifyTitle(String title) {
		this.title = title;
	}

	/**
	 * 通知栏内容
	 * 
	 * @param content
	 */
	public void setNotifyContent(String content) {
		this.content = content;
	}

	/**
	 * 信息界面显示标题
	 * 
	 * @param ContentTitle
	 */
	public void setContentTitle(String ContentTitle) {
		this.ContentTitle = ContentTitle;
	}

	/**
	 * 通知选择后跳转界面
	 * 
	 * @param className
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Posts a notification with the fixed id 0, so each new one replaces the previous one. With a
	 * logged-in session and a non-empty className, a tap opens that class; if the class cannot be
	 * loaded, Launcher opens instead. With no session or no className, Launcher opens and receives
	 * className as the "dradatro.activityName" extra.
	 */
	private void showNotification(Context context, int popIcon, String popText, String contentTitle, String content) {
		int notification_id = 0;
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(popIcon, popText, System.currentTimeMillis());

		// Auto-cancel removes the notification when it is tapped, and DEFAULT_ALL uses the default
		// sound, vibration and lights.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;
		Intent intent = null;
		if (Session.currUserVO != null && !TextUtils.isEmpty(className)) {
			try {
				intent = new Intent(context, Class.forName(className));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				intent = new Intent(context, Launcher.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			}
		} else {
			intent = new Intent(context, Launcher.class);
			intent.putExtra("dradatro.activityName", className);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}

		PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.setLatestEventInfo(context, contentTitle, content, pendIntent);

		nm.notify(notification_id, notification);

	}

	/**
	 * 判断短信是否为特定的短信
	 * 
	 * @param sms_number
	 *            发件人
	 * @param sms_content
	 *            短信内容
	 * @return true 说明短信为需要处理的短信
	 */
	public boolean recevieMes(String sms_number, String sms_content) {
		// Always false in this class, so onReceive posts nothing unless a subclass overrides this
		// check.
		return false;
	}

	/**
	 * 是否显示
	 * 
	 * @param isShow
	 */
	public void setShowMes(boolean isShow) {
		this.isShowMes = isShow;
	}

	private boolean isShowMes() {
		return this.isShowMes;
	}

}
