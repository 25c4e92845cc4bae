/*
 * DAO for table MOP_CL_VERSION, keyed by the dataType column.
 */
package com.dradatro.framework.version.dao;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.version.vo.VersionVO;

public class VersionDAO extends BaseDAO<VersionVO> {

    public VersionDAO() {
        super("MOP_CL_VERSION", "dataType");
    }
}
