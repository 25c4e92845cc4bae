/*
 * Sends one sample GET_BULLE_LIST request through WSHelper without a dialog and only logs which
 * callback fired.
 */
package com.dradatro.zj.itower.common.network;

import com.dradatro.framework.log.Logger;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;

public class WsRequest
{
    public static void testWs()
    {
        BaseRequest req = BaseRequest.create("GET_BULLE_LIST");
        // A start of 1 is above zero, so both start and limit are written into the request XML.
        req.setStart(1);
        req.setLimit(20);
        WSHelper.call(req, new IResponseCallBack()
        {

            @Override
            public void onSuccessful(BaseResponse result)
            {
                Logger.info("test", "onSuccessful");
            }

            @Override
            public void onFail(BaseResponse result)
            {
                Logger.info("test", "onFail");
            }
        });
    }
}
