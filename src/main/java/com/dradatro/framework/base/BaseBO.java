/*
 * Uses the same connection ownership as BaseBI and adds generic CRUD that forwards to a DAO of
 * type U. Each CRUD method gives the DAO the connection from getDB, delegates the call and runs
 * close in finally. close skips closing while a transaction is open, so a caller can call
 * beginTransaction, run several CRUD calls on one connection, commit with setTransactionSuccessful
 * and endTransaction, and close afterwards.
 */
package com.dradatro.framework.base;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 业务逻辑继承本基类，实现百事通系列后台逻辑，统一事务处理。
 * 
 * @param <T>
 * @param <U>
 */
public abstract class BaseBO<T extends BaseVO, U extends BaseDAO<T>> {

    /**
     * The subclass must assign this before any CRUD method runs.
     */
    protected U dao = null;
    private SQLiteDatabase db = null;
    private boolean isExt = false;

    /**
     * 如果外部传入了db，则引用外部的
     * 
     * @param db
     */
    public BaseBO(SQLiteDatabase db) {
        if (db != null) {
            this.db = db;
            isExt = true;
        }

    }

    public BaseBO() {
        this(null);
    }

    public final SQLiteDatabase getDB() {
        if (db == null || !db.isOpen()) {
            // isExt is cleared before reopening, so a closed external connection is replaced by an
            // owned one that close may later shut.
            isExt = false;
            db = new DBManager().getDB();
        }
        return db;
    }

    /**
     * External connections are never closed; owned ones stay open while a transaction is active.
     */
    public final void close() {
        if (!isExt && db != null && db.isOpen() && !db.inTransaction()) {
            db.close();
        }
    }

    public final void beginTransaction() {
        if (!isExt) {
            getDB().beginTransaction();
        }
    }

    public final void setTransactionSuccessful() {
        if (!isExt && db != null && db.isOpen() && db.inTransaction()) {
            db.setTransactionSuccessful();
        }
    }

    public final void endTransaction() {
        if (!isExt && db != null && db.isOpen() && db.inTransaction()) {
            db.endTransaction();
        }
    }

    public final boolean isExt() {
        return isExt;
    }
    
    public final boolean isLocked(){
        // Reads the field directly rather than calling getDB, so no connection is opened.
        return db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads();
    }

    /**
     * 判断记录是否存在
     * 
     * @param id
     * @return
     */
    public boolean exits(String id) {
        // The finally block closes even when the DAO throws; an active transaction keeps the
        // connection open for its caller.
        try {
            dao.setDB(getDB());
            return dao.exits(id);
        } finally {
            close();
        }
    }

    /**
     * 新增记录
     * 
     * @param vo
     */
    public void add(T vo) {
        try {
            dao.setDB(getDB());
            dao.add(vo);
        } finally {
            close();
        }
    }

    /**
     * 删除记录
     * 
     * @param id
     * @return
     */
    public int delete(String id) {
        try {
            dao.setDB(getDB());
            return dao.delete(id);
        } finally {
            close();
        }
    }

    /**
     * 删除所有记录
     */
    public void deleteAll() {
        try {
            dao.setDB(getDB());
            dao.deleteAll();
        } finally {
            close();
        }
    }

    /**
     * 更新记录
     * 
     * @param vo
     * @return
     */
    public int update(T vo) {
        try {
            dao.setDB(getDB());
            return dao.update(vo);
        } finally {
            close();
        }
    }

    /**
     * 读取记录
     * 
     * @param id
     * @return
     */
    public T get(String id) {
        try {
            dao.setDB(getDB());
            return dao.get(id);
        } finally {
            close();
        }
    }

    /**
     * 读取所有记录
     * 
     * @return
     */
    public List<T> getAll() {
        try {
            dao.setDB(getDB());
            return dao.getAll();
        } finally {
            close();
        }
    }

}
