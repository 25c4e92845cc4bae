/*
 * Reads user rows from the local user table into UserVO objects, using the database handle and
 * table name inherited from BaseDAO. loadVO is the single row-to-object mapping. Both
 * findByLoginName and getAll walk a cursor through it and close the cursor before returning.
 */
package com.dradatro.framework.user.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.user.vo.UserVO;

import java.util.ArrayList;
import java.util.List;

public class UserDAO extends BaseDAO<UserVO> {

    public UserDAO() {
        // SQLite table names ignore case, so this name refers to the same table that the
        // lower-case SQL in findByLoginName queries.
        super("MOP_CL_USER","userId");
    }


    public UserVO findByLoginName(String loginName){
        // A null or empty login name returns null without touching the database.
        if(TextUtils.isEmpty(loginName)){
            return null;
        }
        String sql = "select * from mop_cl_user where loginName=?";
        String[] selectionArgs = new String[]{loginName};
        UserVO vo = null;
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        // Only the first matching row is mapped, so if several rows share a login name the rest
        // are ignored. When nothing matches, vo stays null.
        if(cursor.moveToNext()){
            vo = loadVO(cursor);
        }
        cursor.close();
        return vo;
    }

    /**
     * Returns users with the newest login first, sorting on the lastLoginTime column as it is
     * stored. When the query yields no rows, this returns null rather than an empty list, so
     * callers must check for null.
     */
    @Override
    public List<UserVO> getAll() {
        Cursor cur = db.query(tableName, null, null, null, null, null, "lastLoginTime DESC");
        if(cur == null || cur.getCount() < 1){
            if (cur != null)
                cur.close();
            return null;
        }
        List<UserVO> list = new ArrayList<>();
        while (cur.moveToNext()) {
            UserVO vo = loadVO(cur);
            list.add(vo);
        }
        cur.close();
        return list;
    }


    /**
     * The cursor must already be positioned on a row. This reads only that row, by column name,
     * and never moves the cursor.
     */
    @Override
    protected UserVO loadVO(Cursor cursor) {
        UserVO userVO = new UserVO();
        userVO.userId = cursor.getString(cursor.getColumnIndex("userId"));
        userVO.userName = cursor.getString(cursor.getColumnIndex("userName"));
        userVO.loginName = cursor.getString(cursor.getColumnIndex("loginName"));
        userVO.password = cursor.getString(cursor.getColumnIndex("password"));
        userVO.postId = cursor.getString(cursor.getColumnIndex("postId"));
        userVO.postName = cursor.getString(cursor.getColumnIndex("postName"));
        userVO.unitId = cursor.getString(cursor.getColumnIndex("unitId"));
        userVO.unitName = cursor.getString(cursor.getColumnIndex("unitName"));
        userVO.nativeNetId = cursor.getString(cursor.getColumnIndex("nativeNetId"));
        userVO.lastLoginTime = cursor.getString(cursor.getColumnIndex("lastLoginTime"));
        userVO.lastLoginOutTime = cursor.getString(cursor.getColumnIndex("lastLoginOutTime"));
        userVO.mobilePhone = cursor.getString(cursor.getColumnIndex("mobilePhone"));
        userVO.userRDN = cursor.getString(cursor.getColumnIndex("userRDN"));

        return userVO;
    }
}
