/*
 * External system entry with code, name, launch uri, download address, parameter and validity
 * flag; systemCode is its ID.
 */
package com.dradatro.framework.outsystem.vo;

import com.dradatro.framework.base.BaseVO;

/**
 * 外部系统：uri为 "包名@.Activity" 或 Intent action
 */
public class OutSystemVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    public String systemCode;
    public String systemName;
    public String uri;
    public String downloadUrl;
    public String parameter;
    public String isValid;

    @Override
    public String getID() {
        return systemCode;
    }
}
