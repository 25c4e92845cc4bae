/*
 * Runs one online login from a launch bundle and records its result locally. It saves the push
 * notification parameter in the Session, sends the credentials with device IMSI, IMEI, a
 * push-related value and a fixed client type to the login web service through WsCaller and
 * LoginParser, and reads userVO, versionMap and menuList from the parsed response map. When a user
 * comes back, it is saved or updated in the local user store, made the current Session user, and
 * its menus replace all stored ones. The response is returned whether or not a user came back.
 */
package com.dradatro.zj.itower.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.login.ILoginModel;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.bo.LoginParser;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.zj.itower.common.Utils;

import java.util.List;
import java.util.Map;

/**
 * 登录的实现类
 */
public class LoginModelImple implements ILoginModel {

    /**
     * Each value read below is null when its key is absent from the bundle.
     */
    @Override
    public BaseWsResponse loginAction(Bundle bundle) {
        //登陆账户
        String loginName = bundle.getString("loginName");
        //登陆密码
        String passWord = bundle.getString("password");
        //接入区域账号
        String appId = bundle.getString("appAcctid");
        //验证信息
        String token = bundle.getString("token");
        //用户名
        String userNameApp = bundle.getString("userName");
        //服务号
        String serviceId = bundle.getString("serviceId");
        //推送的消息
        final String openNotificationParameter = bundle.getString("openNotificationParameter");
        // Null and empty both become "", so the attribute holds a String after every call and
        // LoginActivity.moveToIndex treats empty as no notification.
        if (TextUtils.isEmpty(openNotificationParameter)) {
            Session.getSession().setAttribute("openNotificationParameter", "");
        } else {
            Session.getSession().setAttribute("openNotificationParameter",
                    openNotificationParameter);
        }
        // Device identifiers sent with the request as imsi and imei.
        String imsi = GlobalInfo.getIMSINumber(Session.getSession().getApplicationContext());
        String imei = GlobalInfo.getIMEINumber(Session.getSession().getApplicationContext());

        UserBO userbo = new UserBO(null);//业务对象
        UserVO userVO; //登录返回的用户信息值对象

        // Without a login name, account and token form it instead: appId "A7" and token "t9" give
        // "acc:A7,t9", which is also passed to WsCaller as its second argument.
        if (TextUtils.isEmpty(loginName)) {
            loginName = "acc:" + appId + "," + token;
        }
        // The value sent as phoneNum is read through Utils.getContentText under the key
        // BAIDU_PUSH.
        String phoneNum = Utils.getContentText(Session.getSession().getApplicationContext(), "BAIDU_PUSH");

        // Request fields for the login call; password may be null when the login uses the account
        // token.
        TemplateData tdata = new TemplateData();
        tdata.putString("loginName", loginName);
        tdata.putString("password", passWord);
        tdata.putString("imsi", imsi);
        tdata.putString("imei", imei);
        tdata.putString("phoneNum", phoneNum);
        tdata.putString("clientType", "ANDROID");
        // 调用Web服务登录
        WsCaller<List<MenuVO>> wscaller = new WsCaller<>(tdata,
                loginName, new LoginParser());
        // 登录网络请求响应
        BaseWsResponse loginResponse = wscaller.invoke("login");
        // 验证登录网络请求是否響應
        userVO = (UserVO) loginResponse.getHashMap().get("userVO");
        // A response without userVO changes nothing locally and is returned for the caller to
        // handle.
        if (userVO != null) {
            Map versionMaps = (Map) loginResponse.getHashMap().get("versionMap");
            userVO.versionMap = versionMaps;
            // 设置最后登录时间
            userVO.lastLoginTime = loginResponse.getTime();
            // 重置密码（API登录时）
            if (!TextUtils.isEmpty(passWord)) {
                // A typed password overwrites the one on the returned user, so the saved record
                // holds it and SysLoginActivity can refill it later; an empty one leaves the
                // server's field as is.
                userVO.password = passWord;
            }
            // 新增或更新本地的用户信息
            if (!userbo.exits(userVO.userId)) {
                // Records are keyed by userId: the first login for an id inserts, later ones
                // update.
                userbo.add(userVO);
            } else {
                userbo.update(userVO);
            }

            Session.currUserVO = userVO;
            /* 解析菜单资源数据明细 */
            List<MenuVO> menuList = (List<MenuVO>) loginResponse.getHashMap().get("menuList");
            MenuBO menuBO = new MenuBO();
            // All stored menus are deleted before the new list is written, so no menu of an
            // earlier login survives.
            menuBO.deleteAll();
            menuBO.upgrade(userVO, menuList);
            Logger.info("login", "联线登录成功！");
        }
        return loginResponse;
    }
}
