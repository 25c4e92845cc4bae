/*
 * Sets up ListResponseParser with the callbackList element name and the CallbackVO class.
 */
package com.dradatro.framework.callback.bo;

import com.dradatro.framework.iface.ListResponseParser;
import com.dradatro.framework.callback.vo.CallbackVO;

/**
 * 应答：callbackList
 */
public class CallbackParser extends ListResponseParser<CallbackVO> {

    public CallbackParser() {
        super("callbackList", CallbackVO.class);
    }
}
