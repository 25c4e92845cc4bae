/*
 * Turns device codes into Chinese display names. The two-argument overload first reads four
 * characters, at indexes 6 to 9, of the device id. If they are one of six codes from 4180 to 4185,
 * it returns that sensor's name and ignores the type. Otherwise, and always in the one-argument
 * overload, the two-digit type string is compared with "01" through "33". Any other type gets the
 * reserved label.
 */
package com.dradatro.zj.itower.tool;

public class FsuDeviceTool {
	public static String getDeviceName(String deviceType,String deviceId){
		 
		// deviceId must hold at least 10 characters, or substring throws
		// StringIndexOutOfBoundsException, and a null id throws NullPointerException. For example,
		// an id whose characters 6 to 9 are "4183" returns the temperature-sensor name, whatever
		// the type is.
		String code=deviceId.substring(6,10);
		return code.equals("4180")?"摄像头":
			code.equals("4181")?"红外设备":
			code.equals("4182")?"烟感设备":
			code.equals("4183")?"温感":
			code.equals("4184")?"水浸":
			code.equals("4185")?"门磁":
			getDeviceName(deviceType);
	}
	
	/**
	 * The match is exact. "7" does not match "07", and a null type throws NullPointerException
	 * because equals is called on it. For example, "07" returns the battery-group name.
	 */
	public static String getDeviceName(String deviceType){
		String deviceName;
	   if(deviceType.equals("01")){
		   deviceName="高压配电";
	   }else if(deviceType.equals("02")){
		   deviceName="低压配电";
	   }else if(deviceType.equals("03")){
		   deviceName="交流配电屏";
	   }else if(deviceType.equals("04")){
		   deviceName="直流配电屏";
	   }else if(deviceType.equals("05")){
		   deviceName="柴油发电机组";
	   }else if(deviceType.equals("06")){
		   deviceName="开关电源";
	   }else if(deviceType.equals("07")){
		   deviceName="蓄电池组";
	   }else if(deviceType.equals("08")){
		   deviceName="UPS设备";
	   }else if(deviceType.equals("09")){
		   deviceName="UPS配电屏";
	   }else if(deviceType.equals("10")){
		   deviceName="UPS电池";
	   }else if(deviceType.equals("11")){
		   deviceName="240V直流系统";
	   }else if(deviceType.equals("12")){
		   deviceName="专用空调(风冷)";
	   }else if(deviceType.equals("13")){
		   deviceName="中央空调(水冷)";
	   }else if(deviceType.equals("14")){
		   deviceName="专用空调（通冷冻水型）";
	   }else if(deviceType.equals("15")){
		   deviceName="普通空调";
	   }else if(deviceType.equals("16")){
		   deviceName="智能电表";
	   }else if(deviceType.equals("17")){
		   deviceName="门禁系统";
	   }else if(deviceType.equals("18")){
		   deviceName="机房/基站环境";
	   }else if(deviceType.equals("19")){
		   deviceName="监控设备";
	   }else if(deviceType.equals("20")){
		   deviceName="太阳能/风能设备";
	   }else if(deviceType.equals("21")){
		   deviceName="燃气轮机发电机组";
	   }else if(deviceType.equals("22")){
		   deviceName="风力发电设备";
	   }else if(deviceType.equals("23")){
		   deviceName="智能通风系统";
	   }else if(deviceType.equals("24")){
		   deviceName="新风设备";
	   }else if(deviceType.equals("25")){
		   deviceName="热交换设备";
	   }else if(deviceType.equals("26")){
		   deviceName="热管设备";
	   }else if(deviceType.equals("27")){
		   deviceName="蓄电池温控柜";
	   }else if(deviceType.equals("28")){
		   deviceName="防雷设备/防雷箱";
	   }else if(deviceType.equals("29")){
		   deviceName="燃料电池";
	   }else if(deviceType.equals("30")){
		   deviceName="模块化UPS";
	   }else if(deviceType.equals("31")){
		   deviceName="240V电池";
	   }else  if(deviceType.equals("32")){
		   deviceName="铁塔";
	   }else if(deviceType.equals("33")){
		   deviceName="FSU设备";
	   }else{
		   // Any type outside "01" to "33", including an empty string, gets the reserved label, so
		   // the method never returns null.
		   deviceName="预留";
	   }
	   return deviceName;
	}
}
