/*
 * Builds the FSU list result while the base parser walks the XML body, calling parseBodyStart on
 * each opening tag and parseBodyEnd on each closing one. Start tags put status and count into a
 * shared map, create the list at fsuList and a new FsuInfoVO at fsuInfo, and copy each known child
 * element's text into the current VO. End tags append the VO to the list, store the list under
 * "BillList" at fsuList, and at service publish the map into the response under
 * "queryAcceptTaskMap", where QueryTaskService.getMap reads it. Field tags are expected inside
 * fsuInfo, and fsuInfo inside fsuList, because the current VO and the list are null outside them.
 */
package com.dradatro.zj.itower.fsu.fsulist;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * fsu列表解析类
 */
public class QueryFsbTaskParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Result map with keys "status", "TotalCount" and "BillList", read by FsuInfoAsynRequest
     * through QueryTaskService.getMap.
     */
    Map<String, Object> queryAcceptTaskMap = new HashMap<String, Object>();

    /**
     * Null until an fsuList tag opens.
     */
    List<FsuInfoVO> taskInfoList = null;
    /**
     * The entry being filled; set at fsuInfo start and reset to null after it is appended.
     */
    FsuInfoVO taskInfoVO = null;

    Map<String, String> svrLevelMap = new HashMap<String, String>();

    public QueryFsbTaskParser() {
        // The response field comes from the base parser; its hash map is where the result is
        // published at the end.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws
            XmlPullParserException, IOException {
        // Tag names are compared ignoring case, and any tag not matched here is skipped without
        // effect.
        if ( "status".equalsIgnoreCase(name) ) {
            // nextText returns the element's text and leaves the parser on its end tag, so each
            // leaf element is read whole right here.
            queryAcceptTaskMap.put("status", parser.nextText());
        } else if ("count".equalsIgnoreCase(name)) {
            // The count is stored as text under "TotalCount", not under its tag name.
            queryAcceptTaskMap.put("TotalCount", parser.nextText());
        } else if ("fsuList".equalsIgnoreCase(name)) {
            // A second fsuList tag would start a fresh list and drop the earlier one.
            taskInfoList = new ArrayList<FsuInfoVO>();
        } else if ("fsuInfo".equalsIgnoreCase(name)) {
            // Each fsuInfo start begins a new entry, so field tags fill only the entry currently
            // open.
            taskInfoVO = new FsuInfoVO();
        } else if ("id".equalsIgnoreCase(name)) {
            taskInfoVO.setId(parser.nextText());
        } else if ("name".equalsIgnoreCase(name)) {
            taskInfoVO.setName(parser.nextText());
        } else if ("fsuid".equalsIgnoreCase(name)) {
            taskInfoVO.setFsuid(parser.nextText());
        } else if ("registstatus".equalsIgnoreCase(name)) {
            taskInfoVO.setRegiststatus(parser.nextText());
        } else if ("catalog".equalsIgnoreCase(name)) {
            taskInfoVO.setCatalog(parser.nextText());
        } else if ("brand".equalsIgnoreCase(name)) {
            taskInfoVO.setBrand(parser.nextText());
        } else if ("interfaceNum".equalsIgnoreCase(name)) {
            taskInfoVO.setInterfaceNum(parser.nextText());
        } else if ("maintenMan".equalsIgnoreCase(name)) {
            taskInfoVO.setMaintenMan(parser.nextText());
        } else if ("maintenTele".equalsIgnoreCase(name)) {
            taskInfoVO.setMaintenTele(parser.nextText());
        } else if ("lon".equalsIgnoreCase(name)) {
            taskInfoVO.setLon(parser.nextText());
        } else if ("lat".equalsIgnoreCase(name)) {
            taskInfoVO.setLat(parser.nextText());
        }else if ("towerName".equalsIgnoreCase(name)) {
            taskInfoVO.setTowerName(parser.nextText());
        }else if ("towerId".equalsIgnoreCase(name)) {
            taskInfoVO.setTowerId(parser.nextText());
        }else if ("areaId".equalsIgnoreCase(name)) {
            taskInfoVO.setAreaId(parser.nextText());
        }else if ("areaName".equalsIgnoreCase(name)) {
            taskInfoVO.setAreaName(parser.nextText());
        }else if ("st_id".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_id(parser.nextText());
        }else if ("st_name".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_name(parser.nextText());
        }else if ("st_code".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_code(parser.nextText());
        }else if ("st_type".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_type(parser.nextText());
        }else if ("st_provinceid".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_provinceid(parser.nextText());
        }else if ("st_cityid".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_cityid(parser.nextText());
        }else if ("st_countyid".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_countyid(parser.nextText());
        }else if ("st_areamanager".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_areamanager(parser.nextText());
        }else if ("st_areamanager_name".equalsIgnoreCase(name)) {
            taskInfoVO.setSt_areamanager_name(parser.nextText());
        }

    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws
            XmlPullParserException, IOException {

        if ("fsuInfo".equalsIgnoreCase(nodeName)) {
            // The entry is appended at its closing tag, after all of its child fields have been
            // set.
            taskInfoList.add(taskInfoVO);

            // Clearing it keeps later field tags from changing an entry already in the list.
            taskInfoVO = null;
        }

        if ("fsuList".equalsIgnoreCase(nodeName)) {
            // Without a closing fsuList tag no "BillList" key is stored, and FsuInfoAsynRequest
            // then treats the page as empty.
            queryAcceptTaskMap.put("BillList", taskInfoList);
        }

        if ("service".equalsIgnoreCase(nodeName)) {
            // Without a closing service tag the map is never published, and getMap returns null.
            response.getHashMap().put("queryAcceptTaskMap", queryAcceptTaskMap);
        }
    }
}
