/*
 * Builds a list of user maps and a status string from a station-user reply and stores both in the
 * response's hash map. Each user element becomes one map, and the end of the users element
 * publishes the collected list under userList.
 */
package com.dradatro.zj.itower.devfault.detail;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询站址用户信息
 *
 */
public class StationUserParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Created at the users start tag. It stays null, and nothing is published under userList, if
     * the reply has no users element.
     */
    ArrayList<HashMap<String, String>> userList = null;
    /**
     * Map for the user currently being read. It is set back to null once it has been added to the
     * list.
     */
    HashMap<String, String>            userMap  = null;

    public StationUserParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(tag)) {
            this.response.getHashMap().put("status", xpp.nextText());
        } else if ("users".equalsIgnoreCase(tag)) {
            userList = new ArrayList<HashMap<String, String>>();
        } else if ("user".equalsIgnoreCase(tag)) {
            userMap = new HashMap<String, String>();
        } else if ("userid".equalsIgnoreCase(tag) || "mobilephone".equalsIgnoreCase(tag) || "username".equalsIgnoreCase(tag)) {
            // Values that appear outside a user element are dropped.
            if (userMap != null) {
                userMap.put(tag, xpp.nextText());
            }
        }
    }

    @Override
    public void parseBodyEnd(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("user".equalsIgnoreCase(tag)) {
            // A user that closes before any users element has opened is not added to the list.
            if (userList != null && userMap != null) {
                userList.add(userMap);
                userMap = null;
            }
        } else if ("users".equalsIgnoreCase(tag)) {
            // An empty users element publishes an empty list, not null.
            this.response.getHashMap().put("userList", userList);
        }
    }


}
