/*
 * DAO for table MOP_CL_OUTSYSTEM, with systemCode passed to BaseDAO as the key column.
 */
package com.dradatro.framework.outsystem.dao;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.outsystem.vo.OutSystemVO;

public class OutSystemDAO extends BaseDAO<OutSystemVO> {

    public OutSystemDAO() {
        super("MOP_CL_OUTSYSTEM", "systemCode");
    }
}
