package com.dradatro.framework.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 单表数据访问基类，按主键列存取
 */
public abstract class BaseDAO<T extends BaseVO> {

    protected SQLiteDatabase db;
    protected String tableName;
    protected String pkColumn;

    public BaseDAO(String tableName, String pkColumn) {
        this.tableName = tableName;
        this.pkColumn = pkColumn;
    }

    protected abstract T loadVO(Cursor cursor);

    public void setDB(SQLiteDatabase db) {
        this.db = db;
    }

    public boolean exits(String id) {
        Cursor cursor = db.query(tableName, new String[]{pkColumn}, pkColumn + "=?", new String[]{id}, null, null, null);
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    public void add(T vo) {
        db.insertOrThrow(tableName, null, vo.toContVals());
    }

    public int delete(String id) {
        return db.delete(tableName, pkColumn + "=?", new String[]{id});
    }

    public void deleteAll() {
        db.delete(tableName, null, null);
    }

    public int update(T vo) {
        return db.update(tableName, vo.toContVals(), pkColumn + "=?", new String[]{vo.getID()});
    }

    public T get(String id) {
        List<T> list = query(pkColumn + "=?", new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> getAll() {
        return query(null, null);
    }

    protected List<T> query(String selection, String[] args) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(tableName, null, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            list.add(loadVO(cursor));
        }
        cursor.close();
        return list;
    }
}
