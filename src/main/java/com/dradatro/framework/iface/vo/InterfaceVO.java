/*
 * toVO fills these public fields by case-insensitive name. timeOut is parsed as an int, with a
 * blank value giving 0, and code serves as the ID.
 */
package com.dradatro.framework.iface.vo;

import com.dradatro.framework.base.BaseVO;

/**
 * 接口配置：请求模板及超时时间(秒)
 */
public class InterfaceVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    public String code;
    public String parameterTmp;
    public int timeOut;
    public String isValid;

    @Override
    public String getID() {
        return code;
    }
}
