/*
 * Binds InterfaceVO to table MOP_CL_INTERFACE with the column 'code', the same value that
 * InterfaceVO.getID returns.
 */
package com.dradatro.framework.iface.dao;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.iface.vo.InterfaceVO;

public class InterfaceDAO extends BaseDAO<InterfaceVO> {

    public InterfaceDAO() {
        super("MOP_CL_INTERFACE", "code");
    }
}
