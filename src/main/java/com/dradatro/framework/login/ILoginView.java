/*
 * LoginPresenter calls these in order: publishProgress, onProgressUpdate and onPostExecute, then
 * onFailure, updateApp, or onSuccess followed by moveToIndex.
 */
package com.dradatro.framework.login;

import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;

/**
 * 登录界面
 */
public interface ILoginView {

    void moveToIndex();

    void showToast(String msg);

    void publishProgress();

    void onProgressUpdate(String message);

    void onPostExecute(BaseWsResponse response);

    void updateApp(Version version);

    void onFailure(String msg);

    void onSuccess(String msg);
}
