/*
 * Holds a service reply: header values that parsers in this package assign straight to the public
 * fields, and business results that parsers put into the map, such as a record list or the
 * logged-in user.
 */
package com.dradatro.framework.iface;

import java.util.HashMap;

/**
 * 接口应答：故障码为空表示调用成功，业务数据放在hashMap中
 */
public class BaseWsResponse {

    /**
     * Callers such as RunLineService.upload treat a non-null value as failure; parse errors set it
     * to 'parsefailt'.
     */
    public String faultCode;
    public String faultDesc;
    public String time;

    private HashMap<String, Object> hashMap = new HashMap<String, Object>();

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getTime() {
        return time;
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }
}
