/*
 * One entry of a user's menu tree: parent link, display name, icon, link targets, and a run state
 * held only in the object.
 */
package com.dradatro.framework.menu.vo;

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

    /**
     * Private, unlike the public columns above, so it is reached only through the accessors below.
     */
    private int runState;

    @Override
    public String getID() {
        return menuPK;
    }

    public int getIconId() {
        // Resolves iconName to a drawable resource id through GlobalInfo.
        return GlobalInfo.getResourceId(iconName, "drawable");
    }

    public int getRunState() {
        return runState;
    }

    public void setRunState(int runState) {
        this.runState = runState;
    }
}
