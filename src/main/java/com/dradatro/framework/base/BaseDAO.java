/*
 * Maps one SQLite table to value objects of type T, keyed by a single text primary-key column.
 * Reads go through query, which turns each cursor row into a VO by reflection in loadVO; writes
 * take their column values from BaseVO.toContVals. setDB must be given an open database before any
 * other call, because every method uses db directly.
 */
package com.dradatro.framework.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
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

    /* 默认按同名列填充值对象的公有字符串、整数字段 */
    @SuppressWarnings("unchecked")
    protected T loadVO(Cursor cursor) {
        try {
            // The VO class is read from the generic superclass, so this works only in a subclass
            // that names T concretely, e.g. CallbackDAO extends BaseDAO<CallbackVO>; otherwise the
            // cast fails and an IllegalStateException is thrown.
            Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T vo = type.newInstance();
            for (Field field : type.getFields()) {
                int index = cursor.getColumnIndex(field.getName());
                // A public field with no matching column keeps its default value.
                if (index < 0) {
                    continue;
                }
                // Only String and int fields are filled; fields of other types are skipped.
                if (field.getType() == String.class) {
                    field.set(vo, cursor.getString(index));
                } else if (field.getType() == int.class) {
                    field.setInt(vo, cursor.getInt(index));
                }
            }
            return vo;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setDB(SQLiteDatabase db) {
        this.db = db;
    }

    public boolean exits(String id) {
        Cursor cursor = db.query(tableName, new String[]{pkColumn}, pkColumn + "=?", new String[]{id}, null, null, null);
        // True when at least one row has this key.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    public void add(T vo) {
        // insertOrThrow raises an SQLException when the insert fails, e.g. on a duplicate key.
        db.insertOrThrow(tableName, null, vo.toContVals());
    }

    public int delete(String id) {
        return db.delete(tableName, pkColumn + "=?", new String[]{id});
    }

    public void deleteAll() {
        db.delete(tableName, null, null);
    }

    public int update(T vo) {
        // Returns the number of changed rows, 0 when no row has the VO's key, which is why
        // DataManager checks exits and calls add for a new key.
        return db.update(tableName, vo.toContVals(), pkColumn + "=?", new String[]{vo.getID()});
    }

    public T get(String id) {
        List<T> list = query(pkColumn + "=?", new String[]{id});
        // Null when no row matches.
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
