/*
 * LoginPresenter calls this off the UI thread. A successful reply carries the UserVO under
 * 'userVO'.
 */
package com.dradatro.framework.login;

import android.os.Bundle;

import com.dradatro.framework.iface.BaseWsResponse;

/**
 * 登录业务
 */
public interface ILoginModel {

    BaseWsResponse loginAction(Bundle bundle);
}
