package com.dradatro.framework.menu.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.base.GlobalInfo;

/**
 * 用户菜单
 */
public class MenuVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    public String menuPK;
    public String userId;
    public String menuCode;
    public String parentMenuCode;
    public String menuName;
    public String iconName;
    public String linkUri;
    public String linkOut;
    public String linkTarget;
    public String parameter;
    public String isShow;

    private int runState;

    @Override
    public String getID() {
        return menuPK;
    }

    public int getIconId() {
        return GlobalInfo.getResourceId(iconName, "drawable");
    }

    public int getRunState() {
        return runState;
    }

    public void setRunState(int runState) {
        this.runState = runState;
    }

    @Override
    protected ContentValues toContVals() {
        ContentValues values = new ContentValues();
        values.put("menuPK", menuPK);
        values.put("userId", userId);
        values.put("menuCode", menuCode);
        values.put("parentMenuCode", parentMenuCode);
        values.put("menuName", menuName);
        values.put("iconName", iconName);
        values.put("linkUri", linkUri);
        values.put("linkOut", linkOut);
        values.put("linkTarget", linkTarget);
        values.put("parameter", parameter);
        values.put("isShow", isShow);
        return values;
    }
}
