/*
 * Binds the shared list-response parser to the menuList node, producing MenuVO records.
 */
package com.dradatro.framework.menu.bo;

import com.dradatro.framework.iface.ListResponseParser;
import com.dradatro.framework.menu.vo.MenuVO;

/**
 * 应答：menuList
 */
public class MenuParser extends ListResponseParser<MenuVO> {

    public MenuParser() {
        super("menuList", MenuVO.class);
    }
}
