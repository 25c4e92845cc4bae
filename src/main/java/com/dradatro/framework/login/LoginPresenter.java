/*
 * Runs the login on a background task and turns the reply into view calls on the UI thread. The
 * model's reply counts as a success only when its map holds a UserVO under 'userVO'. On success, a
 * newer server version sends the user to updateApp; otherwise data sync starts and the index
 * screen opens.
 */
package com.dradatro.framework.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.framework.base.DataUpdateService;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;

/**
 * 登录流程：后台登录，失败时提示；版本较新时提示升级，否则后台同步数据并进入首页
 */
public class LoginPresenter {

    private ILoginView view;
    private ILoginModel model;

    public LoginPresenter(ILoginView view, ILoginModel model) {
        this.view = view;
        this.model = model;
    }

    public void login(final Bundle bundle) {
        new AsyncTask<Void, String, BaseWsResponse>() {
            @Override
            protected void onPreExecute() {
                view.publishProgress();
            }

            @Override
            protected BaseWsResponse doInBackground(Void... params) {
                publishProgress(GlobalInfo.getString("sys_logining"));
                // A null bundle is replaced by an empty one, so the model always gets a Bundle.
                return model.loginAction(bundle == null ? new Bundle() : bundle);
            }

            @Override
            protected void onProgressUpdate(String... values) {
                view.onProgressUpdate(values[0]);
            }

            @Override
            protected void onPostExecute(BaseWsResponse response) {
                // The view hears about every reply first, whatever the outcome. The model must not
                // return null, since the map is read next.
                view.onPostExecute(response);
                UserVO userVO = (UserVO) response.getHashMap().get("userVO");
                if (userVO == null) {
                    // The failure text is the login-fail string followed by the fault description,
                    // or by the unknown-error string when that description is empty.
                    String desc = TextUtils.isEmpty(response.getFaultDesc())
                            ? GlobalInfo.getString("sys_unknown_error") : response.getFaultDesc();
                    view.onFailure(GlobalInfo.getString("sys_login_fail") + desc);
                    return;
                }
                Version version = userVO.getVersion(Session.getSession().getPackageName());
                // Only a strictly higher version asks for an update: server version 5 over local 4
                // does, while 4 over 4 goes on to the index.
                if (version != null && version.version > Session.localVersion) {
                    view.updateApp(version);
                } else {
                    Session.getSession().startService(new Intent(Session.getSession(), DataUpdateService.class));
                    view.onSuccess(userVO.loginName);
                    view.moveToIndex();
                }
            }
        }.execute();
    }
}
