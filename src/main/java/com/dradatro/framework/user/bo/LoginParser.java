/*
 * Parses the login response. container records which list tag is open: entries inside versionList
 * become Version objects keyed by packageName, entries inside menuList become MenuVO items, a user
 * node becomes the UserVO, and any other node goes to status parsing. parseBodyEnd clears
 * container when that list closes.
 */
package com.dradatro.framework.user.bo;

import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.user.vo.UserVO;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录应答：userVO、versionMap(按包名)、menuList
 */
public class LoginParser extends BaseWsResponseParser<BaseWsResponse> {

    private Map<String, Version> versionMap = new HashMap<String, Version>();
    private List<MenuVO> menuList = new ArrayList<MenuVO>();
    private String container;

    public LoginParser() {
        // Put into the response before parsing, so the response holds these same objects as they
        // fill.
        response.getHashMap().put("versionMap", versionMap);
        response.getHashMap().put("menuList", menuList);
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // A list's opening tag only sets container; its children are read as records on later
        // calls.
        if ("versionList".equalsIgnoreCase(nodeName) || "menuList".equalsIgnoreCase(nodeName)) {
            container = nodeName;
        } else if ("versionList".equalsIgnoreCase(container)) {
            Version version = toVO(readRecord(parser), new Version());
            // A later version with the same packageName replaces the earlier one.
            versionMap.put(version.packageName, version);
        } else if ("menuList".equalsIgnoreCase(container)) {
            menuList.add(toVO(readRecord(parser), new MenuVO()));
        } else if ("user".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("userVO", toVO(readRecord(parser), new UserVO()));
        } else {
            parseStatus(nodeName, parser);
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) {
        // Only the open list's own closing tag clears container; end tags of its children leave it
        // set.
        if (nodeName.equalsIgnoreCase(container)) {
            container = null;
        }
    }
}
