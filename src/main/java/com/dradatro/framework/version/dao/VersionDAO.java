package com.dradatro.framework.version.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.version.vo.VersionVO;

public class VersionDAO extends BaseDAO<VersionVO> {

    public VersionDAO() {
        super("MOP_CL_VERSION", "dataType");
    }

    @Override
    protected VersionVO loadVO(Cursor cursor) {
        VersionVO vo = new VersionVO();
        vo.dataType = cursor.getString(cursor.getColumnIndex("dataType"));
        vo.updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        return vo;
    }
}
