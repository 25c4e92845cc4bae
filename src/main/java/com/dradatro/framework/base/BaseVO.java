package com.dradatro.framework.base;

import android.content.ContentValues;

import java.io.Serializable;

/**
 * 值对象基类
 */
public abstract class BaseVO implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract String getID();

    protected abstract ContentValues toContVals();
}
