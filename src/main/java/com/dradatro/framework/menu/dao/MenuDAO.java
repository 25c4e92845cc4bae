package com.dradatro.framework.menu.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.List;

public class MenuDAO extends BaseDAO<MenuVO> {

    public MenuDAO() {
        super("MOP_CL_MENU", "menuPK");
    }

    public List<MenuVO> finTop(String userId) {
        return query("userId=? and ifnull(parentMenuCode,'')=''", new String[]{userId});
    }

    public MenuVO findByCode(String menuCode, String userId) {
        List<MenuVO> list = query("menuCode=? and userId=?", new String[]{menuCode, userId});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<MenuVO> findChildren(String parentMenuCode, String userId) {
        return query("parentMenuCode=? and userId=?", new String[]{parentMenuCode, userId});
    }

    public void deleteUserMenu(String userId) {
        db.delete(tableName, "userId=?", new String[]{userId});
    }

    @Override
    protected MenuVO loadVO(Cursor cursor) {
        MenuVO vo = new MenuVO();
        vo.menuPK = cursor.getString(cursor.getColumnIndex("menuPK"));
        vo.userId = cursor.getString(cursor.getColumnIndex("userId"));
        vo.menuCode = cursor.getString(cursor.getColumnIndex("menuCode"));
        vo.parentMenuCode = cursor.getString(cursor.getColumnIndex("parentMenuCode"));
        vo.menuName = cursor.getString(cursor.getColumnIndex("menuName"));
        vo.iconName = cursor.getString(cursor.getColumnIndex("iconName"));
        vo.linkUri = cursor.getString(cursor.getColumnIndex("linkUri"));
        vo.linkOut = cursor.getString(cursor.getColumnIndex("linkOut"));
        vo.linkTarget = cursor.getString(cursor.getColumnIndex("linkTarget"));
        vo.parameter = cursor.getString(cursor.getColumnIndex("parameter"));
        vo.isShow = cursor.getString(cursor.getColumnIndex("isShow"));
        return vo;
    }
}
