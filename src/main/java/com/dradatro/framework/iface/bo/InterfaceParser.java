/*
 * Reads each record under interfaceList into an InterfaceVO, and the list is stored in the
 * response map under 'interfaceList'.
 */
package com.dradatro.framework.iface.bo;

import com.dradatro.framework.iface.ListResponseParser;
import com.dradatro.framework.iface.vo.InterfaceVO;

/**
 * 应答：interfaceList
 */
public class InterfaceParser extends ListResponseParser<InterfaceVO> {

    public InterfaceParser() {
        super("interfaceList", InterfaceVO.class);
    }
}
