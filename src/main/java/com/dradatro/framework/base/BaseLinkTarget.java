/*
 * Base for a menu action that runs code instead of following a link. The three setters should be
 * called before doPreLink, since the fields it can use are otherwise null.
 */
package com.dradatro.framework.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.dradatro.framework.menu.vo.MenuVO;

/**
 * 菜单链接目标(linkTarget为"1"时)，点击菜单时由BaseSquareActivity创建并调用doPreLink
 */
public abstract class BaseLinkTarget {

    protected Activity activity;
    protected BaseAdapter adapter;
    protected MenuVO menuVO;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setMenuVO(MenuVO menuVO) {
        this.menuVO = menuVO;
    }

    public abstract void doPreLink();
}
