/*
 * Reads and writes rows of the MOP_CL_FSU_ORG table, keyed by orgid, through the db handle the
 * caller sets before each call. loadVO maps the orgid, orgname, parentorgid and objecttypeid
 * columns of the current cursor row into a SearchOrgVO. Every query either reuses loadVO or reads
 * one named column. List queries return null rather than an empty list when no row matches, and
 * single-row lookups return the first match or null. Writes use add and update from BaseDAO and
 * db.delete on the table name given to the constructor.
 */
package com.dradatro.zj.itower.fsu.search.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.zj.itower.fsu.search.vo.SearchOrgVO;

import java.util.ArrayList;
import java.util.List;

public class SearchOrgDAO extends BaseDAO<SearchOrgVO> {

    public SearchOrgDAO() {
        // The queries below spell the table name in lowercase. SQLite table names are
        // case-insensitive, so they hit the same table as tableName.
        super("MOP_CL_FSU_ORG", "orgid");
    }

    @Override
    protected SearchOrgVO loadVO(Cursor cursor) {

        SearchOrgVO vo = new SearchOrgVO();
        // getColumnIndex looks columns up by name, so the result set must contain all four
        // columns; select c.* provides them.
        vo.setOrgid(cursor.getString(cursor.getColumnIndex("orgid")));
        vo.setOrgname(cursor.getString(cursor.getColumnIndex("orgname")));
        vo.setParentorgid(cursor.getString(cursor.getColumnIndex("parentorgid")));
        vo.setObjecttypeid(cursor.getString(cursor.getColumnIndex("objecttypeid")));
        return vo;
    }

    // 根据parentOrgId进行层级分析
    public List<SearchOrgVO> findOrgVOByParent(String parentorgid) {
        List<SearchOrgVO> orgList = null;

        // Matches only direct children, one level of the hierarchy. Deeper levels need a further
        // call for each child orgid.
        String sql = "select c.* from " + "mop_cl_fsu_org c where c." + "parentorgid" + "=?";

        String[] param = {parentorgid};
        Cursor cursor = db.rawQuery(sql, param);
        if (cursor.getCount() > 0) {
            orgList = new ArrayList<SearchOrgVO>();
            while (cursor.moveToNext()) {
                orgList.add(loadVO(cursor));
            }
        }
        cursor.close();
        return orgList;
    }

    // 根据parentOrgId查询某个字段
    public ArrayList<String> findArgsByParent(String args, String parentorgid) {
        ArrayList<String> list = null;
        // args is spliced in as a column name and then used again for getColumnIndex, so it must
        // be a bare column such as orgname; the result column then carries the same name.
        String sql = "select c." + args + " from " + "mop_cl_fsu_org c where c." + "parentorgid" + "=?";

        String[] param = {parentorgid};
        Cursor cursor = db.rawQuery(sql, param);
        if (cursor.getCount() > 0) {
            list = new ArrayList<String>();
            while (cursor.moveToNext()) {
                String str = cursor.getString(cursor.getColumnIndex(args));
                list.add(str);
            }
        }
        cursor.close();
        return list;

    }

    // 根据orgid查询单位信息
    public SearchOrgVO findOrgVOByOrgid(String orgid) {

        SearchOrgVO orgVo = null;
        String sql = "select c.* from " + "mop_cl_fsu_org c where c." + "orgid" + " =?";

        String[] param = {orgid};
        Cursor cursor = db.rawQuery(sql, param);
        if (cursor.getCount() > 0) {
            // Only the first matching row is loaded, and the break ends the loop, so further rows
            // with the same orgid are ignored.
            while (cursor.moveToNext()) {
                orgVo = loadVO(cursor);
                break;
            }
        }
        cursor.close();
        return orgVo;

    }

    public SearchOrgVO findOrgVOByOrgName(String orgname) {

        SearchOrgVO orgVo = null;
        String sql = "select c.* from " + "mop_cl_fsu_org c where c." + "orgname" + " =?";

        String[] param = {orgname};
        Cursor cursor = db.rawQuery(sql, param);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                orgVo = loadVO(cursor);
                break;
            }
        }
        cursor.close();
        return orgVo;

    }

    public SearchOrgVO findOrgVOByOrgName(String orgname, int objectTypeId) {

        SearchOrgVO orgVo = null;
        // objectTypeId is an int, so appending it directly yields a numeric literal such as
        // objecttypeid=3.
        String sql = "select c.* from " + "mop_cl_fsu_org c where c." + "orgname" + " =? and c.objecttypeid=" + objectTypeId;

        String[] param = {orgname};
        Cursor cursor = db.rawQuery(sql, param);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                orgVo = loadVO(cursor);
                break;
            }
        }
        cursor.close();
        return orgVo;

    }

    // 根据objecttypeid查询单位信息
    public List<SearchOrgVO> findOrgVOByType(String objecttypeid) {
        List<SearchOrgVO> orgList = null;
        String sql = "select c.* from " + "mop_cl_fsu_org c where c." + "objecttypeid" + "=?";
        String[] param = {objecttypeid};
        Cursor cursor = db.rawQuery(sql, param);
        if (cursor.getCount() > 0) {
            orgList = new ArrayList<SearchOrgVO>();
            while (cursor.moveToNext()) {
                orgList.add(loadVO(cursor));
            }
        }
        cursor.close();
        return orgList;

    }

    // 根据objecttypeid查询某个字段(如：orgname,orgid等)
    public ArrayList<String> findOrgInfoByArgsType(String args, String objecttypeid) {
        ArrayList<String> list = null;
        String sql = "select c." + args + " from " + "mop_cl_fsu_org c where c." + "objecttypeid" + "=?";

        String[] param = {objecttypeid};
        Cursor cursor = db.rawQuery(sql, param);
        if (cursor.getCount() > 0) {
            list = new ArrayList<String>();
            while (cursor.moveToNext()) {
                String str = cursor.getString(cursor.getColumnIndex(args));
                list.add(str);
            }
        }
        cursor.close();
        return list;
    }

    public synchronized void saveOrUpdate(SearchOrgVO orgVo) {
        // Checks existence by orgid with a full-row lookup on the same db, which must already be
        // set. A found row is updated; otherwise the VO is inserted.
        SearchOrgVO _orgVo = findOrgVOByOrgid(orgVo.getOrgid());
        if (_orgVo != null)
            update(orgVo);
        else
            add(orgVo);
    }

    // 批量保存单位信息
    public synchronized void save(List<SearchOrgVO> orgList) {

        // Runs before the null check and outside the transaction, so a null or empty list still
        // empties the table.
        deleteAll(); // 批量保存前清空数据

        if (orgList != null && orgList.size() > 0) {
            // All inserts share one transaction, committed once after the loop by
            // setTransactionSuccessful and endTransaction, instead of one commit per row.
            db.beginTransaction();
            // 逐条保存
            for (SearchOrgVO orgVO : orgList) {
                add(orgVO);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public void deleteVOByOrgId(String orgid) {
        String[] whereargs = {orgid};
        db.delete(tableName, "orgid=?", whereargs);
    }

    @Override
    public void deleteAll() {
        // A null where clause makes db.delete remove every row of the table.
        db.delete(tableName, null, null);
    }
}
