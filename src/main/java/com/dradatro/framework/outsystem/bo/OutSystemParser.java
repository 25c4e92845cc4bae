/*
 * Binds the shared list-response parser to the outSystemList node, producing OutSystemVO records.
 */
package com.dradatro.framework.outsystem.bo;

import com.dradatro.framework.iface.ListResponseParser;
import com.dradatro.framework.outsystem.vo.OutSystemVO;

/**
 * 应答：outSystemList
 */
public class OutSystemParser extends ListResponseParser<OutSystemVO> {

    public OutSystemParser() {
        super("outSystemList", OutSystemVO.class);
    }
}
