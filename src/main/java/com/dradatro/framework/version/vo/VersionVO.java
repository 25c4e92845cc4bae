/*
 * One row per data type holding its last update time; dataType serves as the ID.
 */
package com.dradatro.framework.version.vo;

import com.dradatro.framework.base.BaseVO;

/**
 * 各类数据的最后同步时间
 */
public class VersionVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    public String dataType;
    public String updateTime;

    @Override
    public String getID() {
        return dataType;
    }
}
