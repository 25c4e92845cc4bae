/*
 * Looks up the weather for one city when constructed. The city name is turned into a code through
 * a local SQLite city database, the page for that code is fetched from the configured weather
 * address, and the page's weatherinfo JSON object is kept. Each getter then reads one key from
 * that object. If any step fails (no code, no content, bad JSON), the object stays null and every
 * getter returns an empty string, so a caller cannot tell a failed lookup from an empty value.
 */
package com.dradatro.framework.functions.weather;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.functions.weather.util.WebAccessTools;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.FileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气类
 * 
 * @类名称： Weather
 * @类描述： 查询获得天气信息接口
 */
public class Weather {
	private static String logTag = "Weather ";

	private Context context;
	/**
	 * Base address from the sys_weather_url setting; a city code of 101 gives the address followed
	 * by 101.html.
	 */
	private String address = GlobalInfo.getString("sys_weather_url");
	private String dirPath = FileUtils.getFilePath("db");
	private String dbName = "db_weather";
	private SQLiteDatabase database = null;
	/**
	 * Null unless the fetched page parsed and held a weatherinfo object; every getter checks it
	 * before reading.
	 */
	private JSONObject json = null;
	private String cityCode;

	public Weather(Context context, String city) {
		this.context = context;

		cityCode = readCityCode(city);

		// The lookup and fetch both run inside the constructor, so the values reflect that moment
		// and a new instance is needed to refresh them.
		getWeatherInfo(cityCode);
	}

	/**
	 * 读取本地数据库，根据指定的城市获取网络查询所用的城市code。
	 * 
	 * @param city
	 *            城市名
	 * @return 网络查询所用的城市code
	 */
	private String readCityCode(String city) {
		String cityCode = "";
		Citys data = new Citys();
		try {
			// 初始化citys数据库
			File dbFlie = new File(dirPath + File.separator + dbName + ".db");
			// The city database is built only when its file is missing; an existing file is reused
			// as it is.
			if (!dbFlie.exists()) {
				data.initDatabase(context, dirPath, dbName);
			}
			if (null == database) {
				database = SQLiteDatabase.openOrCreateDatabase(dirPath + File.separator + dbName + ".db", null);
			}
			cityCode = data.getCityCode(database, city);
		} catch (Exception e) {
			// Any exception leaves the code empty, which makes getWeatherInfo skip the network
			// fetch.
			Logger.error("error", e, e.getLocalizedMessage());
		} finally {
			// The database is closed right after the single lookup, so no handle stays open for
			// the object's lifetime.
			if (null != database && database.isOpen()) {
				database.close();
			}
		}
		return cityCode;
	}

	/**
	 * 获取天气信息
	 * 
	 * @param cityCode
	 *            城市code
	 */
	private void getWeatherInfo(String cityCode) {
		if (!TextUtils.isEmpty(cityCode)) {
			WebAccessTools web = new WebAccessTools(context);
			String content = web.getWebContent(address + cityCode + ".html");
			// 设置json对象
			setJsonObject(content);
		}
	}

	/**
	 * 设置json对象
	 * 
	 * @param content
	 */
	private void setJsonObject(String content) {
		if (null != content) {
			try {
				// Only the nested weatherinfo object is kept; a page without it throws, and json
				// stays null.
				json = new JSONObject(content).getJSONObject("weatherinfo");
			} catch (JSONException e) {
				Logger.debug(logTag + e.getMessage());
			}
		}
	}

	public JSONObject getAllWeatherInfo() {
		return json;
	}

	public String getTodayDataLunar() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("date");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getTodayData() {

		String returnData = "";

		try {
			if (json != null) {
				// date_y and week combine as date(week), so date_y "D" and week "W" give "D(W)".
				// If week is missing, the exception comes after date_y was read, so the date alone
				// is returned.
				returnData = json.getString("date_y");
				returnData += "(" + json.getString("week") + ")";
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getTodayTemp() {

		String returnData = "";

		try {
			if (json != null) {
				// The getters pair key suffix 1 with today, 2 with tomorrow and 3 with the day
				// after, for temp, weather and wind alike.
				returnData = json.getString("temp1");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getTodayWeather() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("weather1");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getTodayWindInfo() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("wind1");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getTodayWarnAdvise() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("index_d");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getTomorrowWeather() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("weather2");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getTomorrowTemp() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("temp2");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getTomorrowWind() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("wind2");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getAfterTomWeather() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("weather3");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getAfterTomTemp() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("temp3");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

	public String getAfterTomWind() {

		String returnData = "";

		try {
			if (json != null) {
				returnData = json.getString("wind3");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}

		return returnData;
	}

}
