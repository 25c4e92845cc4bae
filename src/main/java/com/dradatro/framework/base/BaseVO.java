/*
 * Base for value objects stored in a table whose columns match their public field names. getID
 * gives the primary-key value used by BaseDAO.update, and toContVals builds the row values for
 * insert and update.
 */
package com.dradatro.framework.base;

import android.content.ContentValues;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 值对象基类：按主键存取，字段与表列同名
 */
public abstract class BaseVO implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract String getID();

    /* 默认按公有的字符串、整数字段存为同名列 */
    protected ContentValues toContVals() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getFields()) {
                // Static public fields are skipped so only instance values become columns.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Only String and int fields are written; fields of other types are left out of
                // the row.
                if (field.getType() == String.class) {
                    values.put(field.getName(), (String) field.get(this));
                } else if (field.getType() == int.class) {
                    values.put(field.getName(), field.getInt(this));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
