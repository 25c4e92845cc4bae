/*
 * Holds one SQLiteDatabase for business logic and records in isExt whether the connection came
 * from outside. A connection passed in through the constructor or setDB is never closed here, and
 * its transactions are left to its owner. Otherwise getDB opens a connection from DBManager and
 * the transaction and close methods act on it, so callers pair beginTransaction,
 * setTransactionSuccessful and endTransaction, then call close.
 */
package com.dradatro.framework.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * 业务逻辑继承本基类，实现百事通系列后台逻辑，统一事务处理。
 * 
 */
public class BaseBI {
    
    private SQLiteDatabase db = null;
    private boolean isExt = false; 
    
    /**
     * 如果外部传入了db，则引用外部的
     * 
     * @param db
     */
    public BaseBI(SQLiteDatabase db) {
        if (db != null) {
            this.db = db;
            isExt = true;
        }

    }

    public final SQLiteDatabase getDB() {
        // A null or closed connection is replaced by a new one from DBManager, which then counts
        // as owned.
        if (db == null || !db.isOpen()) {
            db = new DBManager().getDB();
            isExt = false;
        }
        return db;
    }

    public final void setDB(SQLiteDatabase db) {
        this.isExt = true;
        this.db = db;
    }

    public final void close() {
        // Only an owned, open connection is closed, and not while a transaction is open.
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
        return db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads();
    }
}
