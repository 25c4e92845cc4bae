package com.dradatro.framework.iface.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.iface.vo.InterfaceVO;

public class InterfaceDAO extends BaseDAO<InterfaceVO> {

    public InterfaceDAO() {
        super("MOP_CL_INTERFACE", "code");
    }

    @Override
    protected InterfaceVO loadVO(Cursor cursor) {
        InterfaceVO vo = new InterfaceVO();
        vo.code = cursor.getString(cursor.getColumnIndex("code"));
        vo.parameterTmp = cursor.getString(cursor.getColumnIndex("parameterTmp"));
        vo.timeOut = cursor.getInt(cursor.getColumnIndex("timeOut"));
        vo.isValid = cursor.getString(cursor.getColumnIndex("isValid"));
        return vo;
    }
}
