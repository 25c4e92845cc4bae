package com.dradatro.framework.outsystem.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.outsystem.vo.OutSystemVO;

public class OutSystemDAO extends BaseDAO<OutSystemVO> {

    public OutSystemDAO() {
        super("MOP_CL_OUTSYSTEM", "systemCode");
    }

    @Override
    protected OutSystemVO loadVO(Cursor cursor) {
        OutSystemVO vo = new OutSystemVO();
        vo.systemCode = cursor.getString(cursor.getColumnIndex("systemCode"));
        vo.systemName = cursor.getString(cursor.getColumnIndex("systemName"));
        vo.uri = cursor.getString(cursor.getColumnIndex("uri"));
        vo.downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
        vo.parameter = cursor.getString(cursor.getColumnIndex("parameter"));
        vo.isValid = cursor.getString(cursor.getColumnIndex("isValid"));
        return vo;
    }
}
