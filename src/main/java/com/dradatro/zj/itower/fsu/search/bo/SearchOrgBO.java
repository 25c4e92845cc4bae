/*
 * Service layer over SearchOrgDAO for the org table. Each public method points the DAO at the
 * database from getDB(), delegates to the DAO method of the same name and calls close() in a
 * finally block, so close() runs whether the DAO returns or throws. Only findOrgVOByParent runs
 * inside a transaction and turns any exception into a logged null; the other methods let
 * exceptions reach the caller. saveOrUpdate and save are synchronized on this instance, while the
 * delete methods are not.
 */
package com.dradatro.zj.itower.fsu.search.bo;

import android.database.sqlite.SQLiteDatabase;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.log.Logger;
import com.dradatro.zj.itower.fsu.search.dao.SearchOrgDAO;
import com.dradatro.zj.itower.fsu.search.vo.SearchOrgVO;

import java.util.ArrayList;
import java.util.List;

public class SearchOrgBO extends BaseBO<SearchOrgVO, SearchOrgDAO> {

    /**
     * Hands the given database to BaseBO. The DAO is created without a database and gets one from
     * getDB() on every call.
     */
    public SearchOrgBO(SQLiteDatabase db) {
        super(db);
        dao = new SearchOrgDAO();
    }

    public SearchOrgBO() {
        dao = new SearchOrgDAO();
    }

    /**
     * 根据父节点ID查询子节点
     */
    public List<SearchOrgVO> findOrgVOByParent(String parentorgid) {
        // A null return means either that no child rows exist or that an exception was logged
        // here.
        List<SearchOrgVO> orgList = null;
        try {
            beginTransaction();
            dao.setDB(getDB());
            orgList = dao.findOrgVOByParent(parentorgid);
            setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error("sys_error", e, e.getLocalizedMessage());
            // Returning from the catch still runs the finally block, so endTransaction and close()
            // are called on the failure path too.
            return null;
        } finally {
            endTransaction();
            close();
        }
        return orgList;
    }

    /**
     * 根据父节点ID查询某个字段
     */
    public ArrayList<String> findArgsByParent(String args, String parentOrgId) {
        try {
            dao.setDB(getDB());
            return dao.findArgsByParent(args, parentOrgId);
        } finally {
            close();
        }
    }

    /**
     * 根据orgid查询单位信息
     */
    public SearchOrgVO findOrgVOByOrgid(String orgid) {

        try {
            dao.setDB(getDB());
            return dao.findOrgVOByOrgid(orgid);
        } finally {
            close();
        }
    }

    /**
     * 根据orgname查询单位信息
     */
    public SearchOrgVO findOrgVOByOrgName(String orgname) {
        try {
            dao.setDB(getDB());
            return dao.findOrgVOByOrgName(orgname);
        } finally {
            close();
        }
    }

    public SearchOrgVO findOrgVOByOrgName(String orgname, int objectTypeId) {
        try {
            dao.setDB(getDB());
            return dao.findOrgVOByOrgName(orgname, objectTypeId);
        } finally {
            close();
        }
    }


    /**
     * 根据objectTypeId查询单位信息
     */
    public List<SearchOrgVO> findOrgVOByType(String objectTypeId) {

        try {
            dao.setDB(getDB());
            return dao.findOrgVOByType(objectTypeId);
        } finally {
            close();
        }
    }

    /**
     * 根据objectypeid查询某个字段(如：orgname,orgid等)
     */
    public ArrayList<String> findOrgInfoByArgsType(String args, String objectypeid) {
        try {
            dao.setDB(getDB());
            return dao.findOrgInfoByArgsType(args, objectypeid);
        } finally {
            close();
        }
    }

    /**
     * 保存或更新单位信息
     */
    public synchronized void saveOrUpdate(SearchOrgVO orgVo) {
        // This method and the DAO method are both synchronized, so two callers on the same BO
        // cannot interleave the existence check with the insert or update.
        try {
            dao.setDB(getDB());
            dao.saveOrUpdate(orgVo);
        } finally {
            close();
        }
    }

    // 批量保存单位信息
    public synchronized void save(List<SearchOrgVO> orgList) {

        // Replaces the whole table: the DAO clears it before inserting, so a null or empty list
        // leaves it empty.
        try {
            dao.setDB(getDB());
            dao.save(orgList);
        } finally {
            close();
        }
    }

    public void deleteVOByOrgId(String orgid) {

        try {
            dao.setDB(getDB());
            dao.deleteVOByOrgId(orgid);
        } finally {
            close();
        }
    }

    @Override
    public void deleteAll() {
        try {
            dao.setDB(getDB());
            dao.deleteAll();
        } finally {
            close();
        }

    }
}
