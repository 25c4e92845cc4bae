/*
 * A base Activity that screens extend to share common behaviour. It fixes the window to portrait
 * with no title and checks login and version before the screen is used. It tracks every live
 * activity in a static list so the app can close all of them together. It also provides a title
 * bar and return button, an options menu built from MenuVO entries, and two location managers plus
 * a location broadcast. Scanner and camera results are routed to empty hook methods that
 * subclasses override, and microphone recording and playback use one shared media file. onCreate
 * registers the location receiver and onDestroy unregisters it; when the last tracked activity is
 * destroyed, the process exits.
 */
package com.dradatro.framework.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.dradatro.framework.Launcher;
import com.dradatro.framework.functions.CameraActivity2;
import com.dradatro.framework.location.BGpsManager;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.IGpsListener;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.location.RunLineService;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.media.MediaParameter;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.CameraActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.traffic.activity.TrafficUtils;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements IGpsListener so that both location managers can call back into this activity after
 * the start methods pass it to setGpsListener.
 */
public class BaseActivity extends Activity implements IGpsListener {

	public final String PHOTO_ABSOLUTEPATH = "absolutePath";
	public final String PHOTO_FILENAME = "fileName";

	/**
	 * These request codes let onActivityResult tell apart results from settings, the scanner and
	 * the camera. They must stay distinct, because the GPS and Baidu branches are separate ifs
	 * rather than else-ifs.
	 */
	private int REQUEST_SCAN = 1111;
	private int REQUEST_GPS = 2222;
	private int REQUEST_BAIDU = 13124;
	private int REQUEST_PHOTO = 3333;

	/**
	 * Static, so it is shared by every instance. onCreate and join add to it, onDestroy and remove
	 * take from it, and clear finishes everything it holds.
	 */
	private static List<Activity> allActivity = new LinkedList<Activity>();

	/**
	 * Set by either start method and cleared by either stop method, so it does not record which
	 * manager is running.
	 */
	private boolean isRunningLocation = false;

	private LocationReceiver locationReceiver;

	/**
	 * Reads the fix from RunLineService's static fields rather than from the intent extras. It
	 * then calls both onLocationChanged overloads, so a subclass may override either one.
	 */
	private class LocationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.dradatro.location.location".equals(action)) {
				Location newLocation = RunLineService.mNewLocation;
				Logger.debug("收到定位成功的广播 latitude:" + RunLineService.getLatitude() + "longitude: " + RunLineService.getLongitude());
				onLocationChanged(newLocation);
				onLocationChanged(RunLineService.getLatitude(), RunLineService.getLongitude());
			}
		}

	}

	/**
	 * Remembers the flag last passed to startGPS or startBaiduLocation. onActivityResult uses it
	 * to restart location with the same flag after the user returns from the settings screen.
	 */
	private int locWay = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only works before content is set, so subclasses must call
		// setContentView after super.onCreate.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		allActivity.add(this);
		// Null when the activity was started without extras; loginFilter and getBundle both read
		// this field.
		intenBundle = this.getIntent().getExtras();
		// 验证当前的用户状态及版本状态，如果未正常登陆，即跳转到登陆界面
		if (Session.currUserVO == null && this.isLoginFilte()) {
			// Runs only when no user is in the session; subclasses can return false from
			// isLoginFilte to skip the check entirely.
			loginFilter();
		}
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dradatro.location.location");
		locationReceiver = new LocationReceiver();
		// Registered once per instance and unregistered in onDestroy, so each onCreate must be
		// matched by that onDestroy.
		registerReceiver(locationReceiver, myIntentFilter);
	}

	private Bundle intenBundle;

	public Bundle getBundle() {
		return intenBundle;
	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * Three paths: a serialized UserVO in the extras becomes the session user; a loginName without
	 * a UserVO sends the user to Launcher; no extras or an empty loginName fall back to the stored
	 * user. When forwarding, the bundle carries this class name under dradatro.activityName.
	 */
	private void loginFilter() {
		if (intenBundle != null) {
			UserVO userVO = (UserVO) intenBundle.getSerializable("dradatro.userVO");
			if (userVO != null) {
				Session.currUserVO = userVO;
				Version version = Session.currUserVO.getVersion(this.getPackageName());
				// A missing version entry, or a remote version no higher than the local one,
				// counts as up to date. For example, remote 3 with local 3 stays here, while
				// remote 5 with local 3 forwards to Launcher and finishes this screen.
				if (version == null || version.version <= Session.localVersion) {// 版本正常
				} else {
					Intent intent = new Intent(this, Launcher.class);
					intenBundle.putString("dradatro.activityName", this.getClass().getName());
					intent.putExtras(intenBundle);
					this.startActivity(intent);
					this.finish();

				}
			} else {
				String loginName = intenBundle.getString("loginName");
				if (TextUtils.isEmpty(loginName)) {
					setUserVO();
					Logger.debug("获取不到用户信息，取最后一次登陆数据01");
				} else {
					Intent intent = new Intent(this, Launcher.class);
					intenBundle.putString("dradatro.activityName", this.getClass().getName());
					intent.putExtras(intenBundle);
					this.startActivity(intent);
					this.finish();
				}
			}
		} else {
			setUserVO();
			Logger.debug("获取不到用户信息，取最后一次登陆数据02");
		}
	}

	/**
	 * Shows a notice, then takes the first stored user; if the store is empty or null,
	 * Session.currUserVO stays null.
	 */
	private void setUserVO() {
		Toast.makeText(this, GlobalInfo.getResourceId("sys_login_userMessage", "string"), Toast.LENGTH_LONG).show();
		List<UserVO> list = new UserBO(null).getAll();
		if (list != null && list.size() > 0) {
			Session.currUserVO = list.get(0);
		}
	}

	@Override
	protected void onDestroy() {

		// Unregistering and releasing the player happen before removal from the list, because the
		// removal may lead to exit and System.exit.
		unregisterReceiver(locationReceiver);
		if (player != null) {
			player.release();
			player = null;
		}

		super.onDestroy();
		Logger.debug("--BaseActivity---销毁: " + this.getComponentName().toString());
		allActivity.remove(this);
		// Only the destruction of the last tracked activity ends the process.
		if (allActivity.size() == 0) {
			exit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The settings screens are checked regardless of resultCode. The provider state is tested
		// again instead; if it is still off, the method returns early and super.onActivityResult
		// is not called.
		if (requestCode == this.REQUEST_GPS) {
			if (!LocationUtils.isProviderEnabled()) {
				Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_LONG).show();
				return;
			}
			startGPS(locWay);
		}
		if (requestCode == this.REQUEST_BAIDU) {
			if (!LocationUtils.isProviderEnabled()) {
				Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_LONG).show();
				return;
			}
			startBaiduLocation(locWay);
		}
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == this.REQUEST_SCAN) {
				// SCAN_RESULT is the extra the scanner result carries. It is read only when
				// RESULT_OK, so a cancelled scan never reaches onScanned.
				String scanResult = intent.getStringExtra("SCAN_RESULT");
				onScanned(scanResult);
			} else if (requestCode == this.REQUEST_PHOTO) {
				String absolutePath = intent.getStringExtra(PHOTO_ABSOLUTEPATH);
				String fileName = intent.getStringExtra(PHOTO_FILENAME);
				onPhotoed(absolutePath, fileName);
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Clears the session and services with the exit flag, then terminates the whole process with
	 * status 0.
	 */
	public final static void exit() {

		clear(true);
		System.exit(0);
	}

	/**
	 * exitApp chooses which services stop: those with isExitStop when true, those with
	 * isLogoutStop when false. Every tracked activity is finished either way, and each one's
	 * onDestroy then removes it from the list; the last one triggers exit.
	 */
	public static final void clear(boolean exitApp) {

		TrafficUtils.saveTraffic();
		Session.getSession().clear();

		for (BaseService baseService : BaseService.allService) {
			if(exitApp && baseService.isExitStop()){
				baseService.stopSelf();
			}
			else if(!exitApp && baseService.isLogoutStop()){
				baseService.stopSelf();
			}
		}
		for (Activity activity : allActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

	/**
	 * Lets activities that do not extend this class be counted and closed by clear.
	 */
	public final static void join(Activity activity) {
		allActivity.add(activity);
	}

	public final static void remove(Activity activity) {
		allActivity.remove(activity);
	}

	/**
	 * Does nothing unless the layout holds the shared title view. The return button is set up only
	 * when the title was found.
	 */
	public void setModuleTitle(String title, final boolean hidenButton) {
		TextView tvTitle = (TextView) this.findViewById(GlobalInfo.getResourceId("sys$tv_title", "id"));
		if (tvTitle != null) {
			tvTitle.setText(title);
			this.initButton(hidenButton);
		}
	}

	public void setModuleTitle(int title, final boolean hidenButton) {
		TextView tvTitle = (TextView) this.findViewById(GlobalInfo.getResourceId("sys$tv_title", "id"));
		if (tvTitle != null) {
			tvTitle.setText(title);
			this.initButton(hidenButton);
		}
	}

	/**
	 * When not hidden, the return button finishes this activity; when hidden, it is removed from
	 * layout with GONE rather than made invisible.
	 */
	public void initButton(boolean hidenButton) {
		Button btn = (Button) this.findViewById(GlobalInfo.getResourceId("sys$btn_return", "id"));
		if (btn != null) {
			if (hidenButton == false) {
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						BaseActivity.this.finish();
					};
				});
			} else {
				btn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	private List<MenuVO> menuList;

	/**
	 * The menu is rebuilt on every display. Each item id is the index into menuList, and disabled
	 * entries are skipped without renumbering: with entries A, B, C and B disabled, the ids are 0
	 * and 2. Returning false when there is no list keeps the menu from showing.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		boolean result = false;

		menu.clear();

		List<String> disabledMenuList = this.getDisabledMenuItem();
		if (menuList != null && menuList.size() > 0) {
			for (int i = 0; i < menuList.size(); i++) {
				MenuVO menuVO = menuList.get(i);
				if (disabledMenuList == null || !disabledMenuList.contains(menuVO.menuCode)) {
					int iconId = android.R.drawable.ic_menu_send;
					try {
						// If the entry cannot provide an icon, the system send icon is kept.
						iconId = menuVO.getIconId();
					} catch (Exception e) {
						;
					}
					menu.add(0, i, i, menuVO.menuName).setIcon(iconId);
				}
			}
			result = true;
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id maps straight back to the menuList index set in onPrepareOptionsMenu.
		this.onOptionsItemSelected(menuList.get(item.getItemId()));
		return false;
	}

	public void setMenuCode(String menuCode) {
		// Replaces the menu with the children of the given code as loaded by MenuBO.
		menuList = new MenuBO().findChildren(menuCode);
	}

	public void setMenuList(List<MenuVO> menuVOList) {
		this.menuList = menuVOList;
	}

	public void onOptionsItemSelected(MenuVO menuVO) {
		;
	}

	public List<String> getDisabledMenuItem() {
		return null;
	}

	/**
	 * With the provider off, it opens location settings, or the general settings if that fails,
	 * under REQUEST_BAIDU; onActivityResult then calls this method again with the saved flag.
	 * Otherwise the manager is created and started before this activity is registered as its
	 * listener.
	 */
	public void startBaiduLocation(int flag) {
		locWay = flag;
		if (!LocationUtils.isProviderEnabled()) {
			Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_LONG).show();

			Intent intent = new Intent();
			try {
				intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivityForResult(intent, REQUEST_BAIDU);
			} catch (Exception e2) {
				intent.setAction(android.provider.Settings.ACTION_SETTINGS);
				startActivityForResult(intent, REQUEST_BAIDU);
			}
		} else {
			BGpsManager.getInstance().create(this, flag);
			BGpsManager.getInstance().start();
			BGpsManager.getInstance().setGpsListener(this);
			isRunningLocation = true;
		}
	}

	public void stopBaiduLocation() {
		BGpsManager.getInstance().stop();
		isRunningLocation = false;
	}

	/**
	 * Same flow as startBaiduLocation, but through GGpsManager and REQUEST_GPS.
	 */
	public void startGPS(int flag) {
		locWay = flag;
		if (!LocationUtils.isProviderEnabled()) {
			Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_LONG).show();

			Intent intent = new Intent();
			try {
				intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivityForResult(intent, REQUEST_GPS);
			} catch (Exception e2) {
				intent.setAction(android.provider.Settings.ACTION_SETTINGS);
				startActivityForResult(intent, REQUEST_GPS);
			}
		} else {
			GGpsManager.getInstance().create(this, flag);
			GGpsManager.getInstance().start();
			GGpsManager.getInstance().setGpsListener(this);
			isRunningLocation = true;
		}
	}

	public boolean isRunningLocation() {
		return isRunningLocation;
	}

	public void stopGPS() {
		GGpsManager.getInstance().stop();
		isRunningLocation = false;
	}

	public void startScanner() {
		// The result returns through onActivityResult under REQUEST_SCAN and reaches onScanned.
		new OutSystemBO().startApk(this, "zxing", null, this.REQUEST_SCAN);
	}

	public void onScanned(String barCode) {
	}

	/**
	 * The camera's result comes back under REQUEST_PHOTO; onPhotoed receives the values stored
	 * under the PHOTO_ABSOLUTEPATH and PHOTO_FILENAME keys.
	 */
	public void startCamera(String photoName, boolean preView, final String businessDataId, final String systemTag, String photoType) {
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("businessDataId", businessDataId);
		intent.putExtra("photoName", photoName);
		intent.putExtra("preView", preView);
		intent.putExtra("systemTag", systemTag);
		intent.putExtra("photoType", photoType);
		startActivityForResult(intent, REQUEST_PHOTO);
	}

	/**
	 * Same result path as the other overload, but opens CameraActivity2 with a file name and a
	 * target size.
	 */
	public void startCamera(String fileName, int width, int height) {
		Intent intent = new Intent(this, CameraActivity2.class);
		intent.putExtra("photoName", fileName);
		intent.putExtra("width", width);
		intent.putExtra("height", height);
		startActivityForResult(intent, REQUEST_PHOTO);
	}

	// 获取移动终端IMSI号码
	public String getImsiNum() {
		return GlobalInfo.getIMSINumber(this);
	}

	// 获取移动终端IMEI号码
	public String getImeiNum() {
		return GlobalInfo.getIMEINumber(this);
	}

	// 获取本机号码
	public String getTelephoneNumber() {
		return GlobalInfo.getTelephoneNumber(this);
	}

	/**
	 * 获取手机ip
	 */
	public String GetIpAddress() {
		// Returns the first non-loopback address in the enumeration order of interfaces and
		// addresses, which may be IPv4 or IPv6. It returns an empty string when none exists or an
		// exception occurs.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void onPhotoed(String absolutePath, String fileName) {
	}

	/**
	 * Hook that subclasses override to turn the login check in onCreate on or off.
	 */
	public boolean isLoginFilte() {
		return true;
	}

	public void getLocationAddress(String locationAddress) {

	}

	public void onLocationChanged(String lastLat, String lastLong) {
	}

	public void onLocationChanged(Location location) {

	}

	// -----------------------------开始录制音频---------------------------------
	private MediaRecorder recorder;
	private MediaPlayer player;

	public void recordAudio() {
		try {
			if (!MediaParameter.Audio.Recording) {
				recorder = new MediaRecorder();
				// If record throws, the flag below is never set, so a failed start leaves
				// recording marked as off.
				this.record(0);
				MediaParameter.Audio.Recording = true;
				Logger.debug("开始录音...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -----------------------------结束录制音频---------------------------------
	public void stopRecordAudio() {
		try {
			if (MediaParameter.Audio.Recording == true) {
				// Reports the path and clears the flag only after stopping succeeds; if stop
				// throws, the flag stays true.
				this.recordStop();// 停止
				// 返回录播音频路径
				this.onRecordedAudioPath(this.getRecordFilePath());
				MediaParameter.Audio.Recording = false;
				Logger.debug("录音结束!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -----------------------------开始播放音频---------------------------------
	public void play() {
		try {
			// Plays from the same path that record writes to. Any earlier player is released
			// first, so only one player is held at a time.
			String filePath = this.getPath();
			File file = new File(filePath);
			if (file.exists()) {
				if (player != null) {
					player.release();
				}
				player = new MediaPlayer();
				player.setDataSource(filePath);
				player.prepare();
				player.start();
				player.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						BaseActivity.this.onPlayCompletion();// 播放完成
					}
				});
			} else {
				Toast.makeText(this, "请先录音!", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -----------------------------播放暂停---------------------------------
	public void playPause() {
		try {
			if (player != null) {
				// Toggles between pause and resume on the current player; with no player, it does
				// nothing.
				if (player.isPlaying()) {
					player.pause();
				} else {
					player.start();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "没有可暂停的文件!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	// -----------------------------播放停止---------------------------------
	public void playStop() {
		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception e) {
			Toast.makeText(this, "没有可停止的文件!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	// -----------------------------播放音频时长---------------------------------
	public int getDuration() {
		// Duration in milliseconds from MediaPlayer, or 0 when there is no player or the call
		// fails.
		int duration = 0;
		try {
			if (player != null) {
				duration = player.getDuration();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return duration;
	}

	// 录制完成
	public void onRecordedAudioPath(String path) {
		Logger.debug("录音频后所在路径： " + path);
	}

	// 播放完毕
	public void onPlayCompletion() {
		Logger.debug("播放已经完成!");
	}

	// -----------------------------开始录制---------------------------------
	private void record(int type) {
		// Only type 0, microphone audio, is handled. MediaRecorder requires this order: source,
		// then format, then encoder, then output file, then prepare, then start.
		if (type == 0) {
			try {
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// The name is generated only while it is null, so later recordings reuse and
				// overwrite the same file.
				if (MediaParameter.Audio.FileName == null) {
					MediaParameter.Audio.FileName = System.currentTimeMillis() + ".3gp";
				}

				FileUtils.createFileByState("media", MediaParameter.Audio.FileName);
				recorder.setOutputFile(this.getPath());
				recorder.prepare();
				recorder.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				// Releases the recorder on failure and rethrows as IllegalStateException, so
				// recordAudio's catch sees one exception type.
				recorder.release();
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
				recorder.release();
				throw new IllegalStateException(e);
			}
		}
	}

	// -----------------------------停止录制---------------------------------
	private void recordStop() {
		// The stop, reset, release sequence frees the recorder; a new one must be created before
		// recording again.
		recorder.stop();
		recorder.reset();
		recorder.release();
	}

	// -----------------------------获取录制文件路径---------------------------------
	private String getRecordFilePath() {
		// Returns the computed path whether or not the file exists; only the existing case skips
		// the log line.
		String path = "";
		try {
			path = this.getPath();
			File file = new File(path);
			if (file.exists()) {
				return path;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("录音录像文件路径" + path);
		return path;
	}

	// -----------------------------获取文件路径---------------------------------
	private String getPath() {
		// The path combines the media folder with the shared file name, so recording, playback and
		// reporting all use one file.
		String path = FileUtils.getFilePath("media" + File.separator + MediaParameter.Audio.FileName);
		return path;
	}

	@Override
	public void baiduLocationChanged(BDLocation location) {

	}

	// 检验Gps是否开启
	public void checkGpsEnable() {
		// Unlike the start methods, this opens settings without a request code, so location is not
		// restarted when the user returns.
		if (!LocationUtils.isProviderEnabled()) {
			Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_LONG).show();

			Intent intent = new Intent();
			try {
				intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				this.startActivity(intent);
			} catch (Exception e) {
				intent.setAction(android.provider.Settings.ACTION_SETTINGS);
				this.startActivity(intent);
			}
		}
	}

}
