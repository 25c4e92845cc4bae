package com.dradatro.framework.dictionary.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.dictionary.vo.DictionaryVO;

import java.util.List;

public class DictionaryDAO extends BaseDAO<DictionaryVO> {

    public DictionaryDAO() {
        super("MOP_CL_DICTIONARY", "itemId");
    }

    public List<DictionaryVO> findItemList(String dictCode) {
        return query("dictCode=?", new String[]{dictCode});
    }

    @Override
    protected DictionaryVO loadVO(Cursor cursor) {
        DictionaryVO vo = new DictionaryVO();
        vo.itemId = cursor.getString(cursor.getColumnIndex("itemId"));
        vo.dictCode = cursor.getString(cursor.getColumnIndex("dictCode"));
        vo.itemCode = cursor.getString(cursor.getColumnIndex("itemCode"));
        vo.itemName = cursor.getString(cursor.getColumnIndex("itemName"));
        return vo;
    }
}
