/*
 * Receives a call's result: onSuccessful for status "OK", onFail for anything else, including
 * locally built failures.
 */
package com.dradatro.zj.itower.common.network;

import com.dradatro.zj.itower.model.base.BaseResponse;

public interface IResponseCallBack
{

    public void onSuccessful(BaseResponse result);

    public void onFail(BaseResponse result);
}
