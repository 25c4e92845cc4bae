/*
 * Carries one user record as public string fields, supplies BaseVO with the record key and the
 * column values to store, and looks up per-package Version entries in versionMap.
 */
package com.dradatro.framework.user.vo;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.base.Version;

import java.util.Map;

public class UserVO extends BaseVO{
    private static final long serialVersionUID = 1L;
	public String userId;		// 用户ID
	public String loginName;	// 用户登录号码
	public String userName;		// 用户名称
    public String password;	//密码
	public String postId;		// 岗位ID
	public String postName;		// 岗位名称
	public String unitId;		// 组织机构ID
	public String unitName;		//组织机构
	public String nativeNetId;	//所属网络
	public String lastLoginTime;//最后登入时间
	public String lastLoginOutTime;	//最后离线时间
	public String mobilePhone;		//绑定手机号码
	public String userRDN;
    public String loginName_KD;
    public String userID_KD;

	public Map<String, Version> versionMap;// 与用户关联的版本列表，按包名索引
	
	/**
	 * The user id serves as the record's key.
	 */
	@Override
	public String getID() {
		return userId;
	}
	/**
	 * Returns null both when versionMap has not been set and when it has no entry for packageName.
	 */
	public Version getVersion(String packageName){
		return versionMap != null ? versionMap.get(packageName) : null;
	}

    /**
     * Builds the column values for the user table. versionMap, loginName_KD and userID_KD are not
     * written, so they exist only in memory.
     */
    @Override
    protected ContentValues toContVals() {
        ContentValues userContent = new ContentValues();
        userContent.put("userId", userId);
        userContent.put("userName", userName);
        userContent.put("loginName", loginName);
        // A null or empty password leaves the key out entirely, so no password value is supplied
        // rather than an empty one.
        if(!TextUtils.isEmpty(password)){
            userContent.put("password", password);
        }
        userContent.put("postId", postId);
        userContent.put("postName", postName);
        userContent.put("unitId", unitId);
        userContent.put("unitName", unitName);
        userContent.put("nativeNetId", nativeNetId);
        userContent.put("lastLoginTime", lastLoginTime);
        userContent.put("lastLoginOutTime", lastLoginOutTime);
        userContent.put("mobilePhone", mobilePhone);
        userContent.put("userRDN", userRDN);
        return userContent;
    }
}
