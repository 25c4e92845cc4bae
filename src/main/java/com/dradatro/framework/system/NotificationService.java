package com.dradatro.framework.system;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dradatro.framework.Index;
import com.dradatro.framework.base.BaseService;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;

/**
 * 显示通知的Service
 */
public class NotificationService extends BaseService {

	private NotificationManager notifyMg;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notifyMg = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Logger.debug("NotificationService被创建!");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Every start sends the user to the home screen, then posts the ongoing notification.
		showIcon(this, notifyMg);
		Logger.debug("NotificationService被启动!");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// stopForeground(true) also removes the foreground notification, and cancelAll clears any
		// others.
		stopForegroundService();
		if (notifyMg != null) {
			notifyMg.cancelAll();
		}
	}

	@Override
	public boolean isExitStop() {
		// This depends on notifyMg having been set in onCreate. Exit and logout tear down the same
		// way.
		notifyMg.cancelAll();
		stopSelf();
		return true;
	}

	@Override
	public boolean isLogoutStop() {
		notifyMg.cancelAll();
		stopSelf();
		return true;
	}

	public void showIcon(Context context, NotificationManager notifyMg) {

		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK is required because the activity is started from a Service context.
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(home);
		showNotification(notifyMg, GlobalInfo.getResourceId("sys_icon", "drawable"),
				"", GlobalInfo.getString("app_name"), "");
	}

	 public void showNotification(NotificationManager notifyMg,int popIcon, String popText,String contentTitle,String content) {
	  
		 Intent intent = new Intent(this, Index.class); 
		  // Tapping the notification opens Index. SINGLE_TOP reuses an instance already on top
		  // instead of stacking another.
		  intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		  PendingIntent pendIntent = PendingIntent.getActivity(this, 0,intent, 0); 
		  Notification notification=new Notification(popIcon,
				  popText, System.currentTimeMillis());
		  // An ongoing notification cannot be cleared by the user.
		  notification.flags |= Notification.FLAG_ONGOING_EVENT;  
		  notification.setLatestEventInfo(this, contentTitle, content, pendIntent); 
		  startForegroundService(notification); 
	  
	}

	/**
	 * <p/>
	 * Creates an intent with flags {@link Intent#FLAG_ACTIVITY_CLEAR_TOP} and
	 * {@link Intent#FLAG_ACTIVITY_NEW_TASK}
	 *
	 * @param context used to create the {@link Intent}.
	 * @param target  the {@link Intent} target.
	 * @return the {@code Intent} instance.
	 * @see Intent#FLAG_ACTIVITY_CLEAR_TOP
	 * @see Intent#FLAG_ACTIVITY_NEW_TASK
	 */
	public static final Intent newIntent(final Context context, final Class<?> target) {
		return new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * Starts the given {@link android.app.Service} as a foreground service, directly calling
	 * {@link android.app.Service#startForeground(int, Notification)} with a hardcoded
	 * {@literal 1} value as its {@code id}.
	 *
	 * @param notification for the foreground service.
	 */
	protected void startForegroundService(final Notification notification) {
		// Every call uses id 1, so a later notification replaces the earlier one.
		startForeground(1, notification);
	}

	/**
	 * Stops the foreground notification associated with the {@link android.app.Service}.
	 */
	protected void stopForegroundService() {
		stopForeground(true);
	}

}
