/*
 * Application subclass holding process-wide state: a static reference to itself, the app's version
 * code and uid, the logged-in user, a key/value attribute map and a Baidu LocationClient. onCreate
 * sets the static reference, starts the crash handler when logging is on, reads package info,
 * opens and closes the database once, and creates the location client. getSession() returns null
 * until onCreate has run. getCurrUserVO falls back to the first user stored through UserBO when
 * the static user is missing.
 */
package com.dradatro.framework.system;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.dradatro.framework.base.DBManager;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.log.UEHandler;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;

import java.util.HashMap;
import java.util.List;

/**
 * 该类的方法要慎用，只适用存储系统级别的session
 */
public class Session extends Application{

	public static int UID;           //APP ID
	
	public static int localVersion;    //版本号

	/**
	 * Static and public, so it is shared by every caller; clear() resets it and other screens read
	 * it directly.
	 */
	public static UserVO currUserVO = null;

    private static Session session;
	
	private HashMap<String, Object> attribute = new HashMap<String, Object>();
	
	//百度定位的实例
	public LocationClient mLocationClient;
	
	public Session() {
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
        session = this;

        // The crash handler is set up unless the log switch has been turned off; an absent
        // preference counts as on.
        if(GlobalInfo.getBooleanSharedPre("sys_log_switch", true)) {        		
			UEHandler.getIntan().init(this);
		}
        try {
			localVersion = this.getPackageManager()
					.getPackageInfo(this.getPackageName(), 0).versionCode;
			UID = this.getApplicationInfo().uid;
		} catch (Exception e) {
			// If the package lookup fails, the version falls back to 1 and UID keeps its default
			// of 0, because it is assigned after the lookup.
			localVersion = 1;
		}
        
        //初始化数据库
        iniDataBase();
        
        initBaiduLocation();
        
        Logger.debug("application创建,其ID是 ："+UID+"---");
	}

    public static Session getSession() {
        return session;
    }
	
	public Object getAttribute(String key) {
		return attribute.get(key);
	}

	public void setAttribute(String key, Object value) {
		attribute.put(key, value);
	}
	
	public void removeAttribute(String key){
		attribute.remove(key);
	}

	/**
	 * Drops the attributes and the user but keeps the version, the UID and the location client.
	 */
	public void clear() {
		attribute.clear();
		currUserVO = null;
	}

	public UserVO getCurrUserVO() {
		// When the user is missing, it is reloaded from storage and an error is logged, even if a
		// stored user is then found.
		if (currUserVO == null) {
			//currUserVO = null表使用肯定是空指针
			List<UserVO> list = (new UserBO(null)).getAll();
			// An empty or null list leaves currUserVO null, and null is returned.
			if (list != null && list.size() > 0) {
				currUserVO = list.get(0);
			}
			Logger.error("Session", new Throwable(
					"currUserVO == null !program is killed by android"),
					"程序被杀");
		}
		return currUserVO;
	}
	
	/**
	 * 初始化数据库
	 */
	private void iniDataBase(){
		//初始化数据库  
        DBManager dbManager = new DBManager();  
        // The database is opened through DBManager and closed right away, so any setup that getDB
        // performs runs at startup.
        dbManager.getDB().close();
	}
	
	/**
	 * 初始化 百度定位的实例
	 */
	private void initBaiduLocation(){
		mLocationClient = new LocationClient(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Application#onLowMemory()
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger.error("error", new Throwable("内存低"), "内存低");
	}
	
	/**
	 * 判断应用程序是否处于前台状态
	 * @param context
	 * @return 
	 */
    public boolean isAppOnForeground(Context context) {    
        ActivityManager activityManager =    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);    
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();    
        // No process list means the app is reported as not in the foreground.
        if (appProcesses == null) {    
            return false;    
        }    
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {    
            // Matches the process named after this app's package with foreground importance; it
            // relies on getSession(), so it needs onCreate to have run.
            if (appProcess.processName.equals(getSession().getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {    
                return true;    
            }    
        }    
        return false;    
    }   
	


}
