/*
 * Builds nested maps from an area-list XML response. status and count go into resultMap, each
 * unitInfo's orgName/orgId pair goes into areaMap, and areaMap is stored in resultMap under
 * "AreaList_key" when unitList closes. When the service element closes, resultMap is stored in the
 * response's hash map under "AreaResultMap". The start callback saves the element text into shared
 * fields and the end callback commits it, so both depend on document order.
 */
package com.dradatro.zj.itower.doorkey;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryAreaParser extends BaseWsResponseParser<BaseWsResponse> {

    String orgName;
    String orgId;
    /**
     * Keyed by orgName with orgId as the value, so units that share a name keep only the last id.
     */
    Map<String, String> areaMap; // 省市区
    Map<String, Object> resultMap; // 存放状态、数据

    public QueryAreaParser(){
        this.response = new BaseWsResponse();
        this.resultMap = new HashMap<String,Object>();
    }
    
    
    @Override
    public void parseBodyStart(String name, XmlPullParser parser)    throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(name)) {
            String status = parser.nextText();
            resultMap.put("status", status);
        }else if ("count".equalsIgnoreCase(name)){
            String count = parser.nextText();
            resultMap.put("count", count);
        }else if ("unitList".equalsIgnoreCase(name)){
            // A new map is created for each unitList, so unitInfo elements must sit inside a
            // unitList for areaMap to exist when they close.
            areaMap = new HashMap<String,String>();

        }else if ("unitInfo".equalsIgnoreCase(name)){
            
        }else if ("orgId".equalsIgnoreCase(name)){
            this.orgId = parser.nextText();
            
        }else if ("orgName".equalsIgnoreCase(name)){
            this.orgName = parser.nextText();
            
        }

    }


    @Override
    public void parseBodyEnd(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        
        if ("unitInfo".equalsIgnoreCase(name)){
            // Uses the orgName and orgId read most recently; a unitInfo that lacks one of them
            // reuses the previous unit's value.
            areaMap.put(orgName, orgId);
        }
        if ("unitList".equalsIgnoreCase(name)){
            resultMap.put("AreaList_key", areaMap);
        }

        // Callers can see the result only after the closing service tag has been parsed.
        if ("service".equalsIgnoreCase(name)) {
            ((BaseWsResponse) response).getHashMap().put("AreaResultMap", resultMap);
        }

    }

}
