/*
 * Reads and deletes per-user menu rows in table MOP_CL_MENU, keyed by menuPK, through the query
 * and db helpers inherited from BaseDAO.
 */
package com.dradatro.framework.menu.dao;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.List;

public class MenuDAO extends BaseDAO<MenuVO> {

    public MenuDAO() {
        super("MOP_CL_MENU", "menuPK");
    }

    /**
     * Top-level menus have a null or empty parentMenuCode; ifnull turns null into '' so both cases
     * match.
     */
    public List<MenuVO> finTop(String userId) {
        return query("userId=? and ifnull(parentMenuCode,'')=''", new String[]{userId});
    }

    public MenuVO findByCode(String menuCode, String userId) {
        List<MenuVO> list = query("menuCode=? and userId=?", new String[]{menuCode, userId});
        // Returns the first match, or null when there is none; any further duplicates are ignored.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<MenuVO> findChildren(String parentMenuCode, String userId) {
        return query("parentMenuCode=? and userId=?", new String[]{parentMenuCode, userId});
    }

    public void deleteUserMenu(String userId) {
        // Removes every menu row of the user, at every level of the tree.
        db.delete(tableName, "userId=?", new String[]{userId});
    }
}
