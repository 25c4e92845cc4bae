/*
 * User logic: looks up a user by login name, and logs in either online through the login web
 * service or, without network, against the locally stored account. After an online success the
 * user is saved, becomes the session's current user, and the returned menus go to MenuBO.
 */
package com.dradatro.framework.user.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.dao.UserDAO;
import com.dradatro.framework.user.vo.UserVO;

import java.util.List;
import java.util.Map;

public class UserBO extends BaseBO<UserVO, UserDAO> {

    public UserBO(SQLiteDatabase db) {
        super(db);
        dao = new UserDAO();
    }

    public UserVO findByLoginName(String loginName) {
        try {
            // The DAO is given the database before the query, and close runs even when the query
            // throws.
            dao.setDB(getDB());
            return dao.findByLoginName(loginName);
        } finally {
            close();
        }
    }

    /**
     * 联线登录：成功后保存用户、替换其菜单并设为当前用户；无网络时按本地账号验证
     */
    @SuppressWarnings("unchecked")
    public BaseWsResponse login(String loginName, String password) {
        // The offline path checks only local data; no request is sent.
        if (!GlobalInfo.getNetWorkStatus()) {
            return localLogin(loginName, password);
        }
        Session session = Session.getSession();
        TemplateData tdata = new TemplateData();
        tdata.putString("loginName", loginName);
        tdata.putString("password", password);
        // Device identifiers are read through the session context and sent with the credentials.
        tdata.putString("imsi", GlobalInfo.getIMSINumber(session));
        tdata.putString("imei", GlobalInfo.getIMEINumber(session));
        tdata.putString("phoneNum", GlobalInfo.getTelephoneNumber(session));
        tdata.putString("clientType", "ANDROID");
        BaseWsResponse response = new WsCaller<Object>(tdata, loginName, new LoginParser()).invoke("login");
        // With no userVO in the response, nothing is saved and the response is returned as it
        // came.
        UserVO userVO = (UserVO) response.getHashMap().get("userVO");
        if (userVO != null) {
            // Adds the version map, server time and typed password to the user; the stored
            // password is what a later offline login compares with.
            userVO.versionMap = (Map<String, Version>) response.getHashMap().get("versionMap");
            userVO.lastLoginTime = response.getTime();
            userVO.password = password;
            // Updates or inserts by userId, so repeated logins keep one row per user.
            if (exits(userVO.userId)) {
                update(userVO);
            } else {
                add(userVO);
            }
            Session.currUserVO = userVO;
            new MenuBO().upgrade(userVO, (List<MenuVO>) response.getHashMap().get("menuList"));
            Logger.info(Logger.LOG_LOGIN, "联线登录成功！");
        }
        return response;
    }

    private BaseWsResponse localLogin(String loginName, String password) {
        BaseWsResponse response = new BaseWsResponse();
        UserVO userVO = findByLoginName(loginName);
        // Offline success needs a known login name, a non-empty password and an exact match with
        // the stored password.
        if (userVO != null && !TextUtils.isEmpty(password) && password.equals(userVO.password)) {
            Session.currUserVO = userVO;
            response.getHashMap().put("userVO", userVO);
            Logger.info(Logger.LOG_LOGIN, "离线登录成功！");
        } else {
            // An unknown user and a wrong password both give the same nonet fault with the
            // no-local-account message.
            response.faultCode = "nonet";
            response.setFaultDesc(GlobalInfo.getString("sys_login_noLocalAccount"));
        }
        return response;
    }
}
