/*
 * Turns a web-service XML reply into one FSU detail record and stores it in the response map. The
 * framework calls parseBodyStart for each opening tag and parseBodyEnd for each closing tag. An
 * opening "service" tag starts a fresh record, and each known field tag inside it copies its
 * element text into that record. A closing "service" tag stores the record under "Result".
 * "status" is stored directly in the response map, apart from any record. Field tags are expected
 * only after a "service" tag has opened, because the current record is null until then.
 */
package com.dradatro.zj.itower.fsu.fsudetail;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 描述 解析基站详情信息
 */
public class QueryFsbDetailParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> queryAcceptTaskMap = new HashMap<>();

    List<FsuDetailInfo> taskInfoList = null;
    /**
     * Record being filled between an opening and a closing "service" tag. Each new "service" tag
     * replaces it with an empty one.
     */
    FsuDetailInfo taskInfoVO = null;

    Map<String, String> svrLevelMap = new HashMap<>();

    /**
     * Both callbacks write into the map of this inherited response, which the caller reads after
     * parsing.
     */
    public QueryFsbDetailParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * Tag names are compared ignoring case, so "NAME" and "name" both fill the name field. A
     * matching tag is read wherever it appears, not only as a direct child of "service". nextText
     * reads the element's text and leaves the parser on its closing tag. Tags that match none of
     * the branches are skipped, so the record keeps whatever it already held.
     */
    @Override
    public void parseBodyStart(String tagName, XmlPullParser xmlPullParser)
        throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(tagName)) {
            taskInfoVO = new FsuDetailInfo();
        } else if ("status".equalsIgnoreCase(tagName)) {
            // Stored on the response rather than on the record, so it is captured even when no
            // "service" element has opened yet.
            response.getHashMap().put("status", xmlPullParser.nextText());

        } else if ("id".equalsIgnoreCase(tagName)) {
            // From here on, each tag fills its own field of the current record, and a repeated tag
            // overwrites the earlier value.
            taskInfoVO.setId(xmlPullParser.nextText());
        } else if ("name".equalsIgnoreCase(tagName)) {
            taskInfoVO.setName(xmlPullParser.nextText());
        } else if ("fsuid".equalsIgnoreCase(tagName)) {
            taskInfoVO.setFsuid(xmlPullParser.nextText());
        } else if ("areaId".equalsIgnoreCase(tagName)) {
            taskInfoVO.setAreaId(xmlPullParser.nextText());
        } else if ("towerId".equalsIgnoreCase(tagName)) {
            taskInfoVO.setTowerId(xmlPullParser.nextText());
        } else if ("innerIp".equalsIgnoreCase(tagName)) {
            taskInfoVO.setInnerIp(xmlPullParser.nextText());
        } else if ("prov_country".equalsIgnoreCase(tagName)) {
            taskInfoVO.setProv_country(xmlPullParser.nextText());
        } else if ("registstatus".equalsIgnoreCase(tagName)) {
            taskInfoVO.setRegiststatus(xmlPullParser.nextText());
        } else if ("st_lon".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_lon(xmlPullParser.nextText());
        } else if ("st_lat".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_lat(xmlPullParser.nextText());
        } else if ("factoryName".equalsIgnoreCase(tagName)) {
            taskInfoVO.setFactoryName(xmlPullParser.nextText());
        } else if ("catalog".equalsIgnoreCase(tagName)) {
            taskInfoVO.setCatalog(xmlPullParser.nextText());
        } else if ("description".equalsIgnoreCase(tagName)) {
            taskInfoVO.setDescription(xmlPullParser.nextText());
        } else if ("brand".equalsIgnoreCase(tagName)) {
            taskInfoVO.setBrand(xmlPullParser.nextText());
        } else if ("mainten_man".equalsIgnoreCase(tagName)) {
            taskInfoVO.setMainten_man(xmlPullParser.nextText());
        } else if ("mainten_tele".equalsIgnoreCase(tagName)) {
            taskInfoVO.setMainten_tele(xmlPullParser.nextText());
        } else if ("registtime".equalsIgnoreCase(tagName)) {
            taskInfoVO.setRegisttime(xmlPullParser.nextText());
        } else if ("userName".equalsIgnoreCase(tagName)) {
            taskInfoVO.setUserName(xmlPullParser.nextText());
        } else if ("ftp_user".equalsIgnoreCase(tagName)) {
            taskInfoVO.setFtp_user(xmlPullParser.nextText());
        } else if ("ipsec_user".equalsIgnoreCase(tagName)) {
            taskInfoVO.setIpsec_user(xmlPullParser.nextText());
        } else if ("ipsec_serverip".equalsIgnoreCase(tagName)) {
            taskInfoVO.setIpsec_serverip(xmlPullParser.nextText());
        } else if ("scip".equalsIgnoreCase(tagName)) {
            taskInfoVO.setScip(xmlPullParser.nextText());
        } else if ("type".equalsIgnoreCase(tagName)) {
            taskInfoVO.setType(xmlPullParser.nextText());
        } else if ("power".equalsIgnoreCase(tagName)) {
            taskInfoVO.setPower(xmlPullParser.nextText());
        } else if ("length".equalsIgnoreCase(tagName)) {
            taskInfoVO.setLength(xmlPullParser.nextText());
        } else if ("width".equalsIgnoreCase(tagName)) {
            taskInfoVO.setWidth(xmlPullParser.nextText());
        } else if ("height".equalsIgnoreCase(tagName)) {
            taskInfoVO.setHeight(xmlPullParser.nextText());
        } else if ("interfaceNum".equalsIgnoreCase(tagName)) {
            taskInfoVO.setInterfaceNum(xmlPullParser.nextText());
        } else if ("code".equalsIgnoreCase(tagName)) {
            taskInfoVO.setCode(xmlPullParser.nextText());
        } else if ("st_name".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_name(xmlPullParser.nextText());
        } else if ("st_code".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_code(xmlPullParser.nextText());
        } else if ("st_type".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_type(xmlPullParser.nextText());
        } else if ("st_provinceid".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_provinceid(xmlPullParser.nextText());
        } else if ("st_cityid".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_cityid(xmlPullParser.nextText());
        } else if ("st_countyid".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_countyid(xmlPullParser.nextText());
        } else if ("st_status".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_status(xmlPullParser.nextText());
        } else if ("st_address".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_address(xmlPullParser.nextText());
        } else if ("st_areaname".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_areaname(xmlPullParser.nextText());
        } else if ("st_areamanager".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_areamanager(xmlPullParser.nextText());
        } else if ("st_manager_tele".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_manager_tele(xmlPullParser.nextText());
        } else if ("st_areamanager_name".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_areamanager_name(xmlPullParser.nextText());
        } else if ("st_maintenance_roompersonid".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_maintenance_roompersonid(xmlPullParser.nextText());
        } else if ("st_maintenance_roomperson".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_maintenance_roomperson(xmlPullParser.nextText());
        } else if ("st_maintenance_person".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_maintenance_person(xmlPullParser.nextText());
        } else if ("st_maintenance_tele".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_maintenance_tele(xmlPullParser.nextText());
        } else if ("st_maintenance_personid".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_maintenance_personid(xmlPullParser.nextText());
        } else if ("st_scene".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_scene(xmlPullParser.nextText());
        } else if ("st_standby_power".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_standby_power(xmlPullParser.nextText());
        } else if ("st_configoilmachine".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_configoilmachine(xmlPullParser.nextText());
        } else if ("st_cell_security".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_cell_security(xmlPullParser.nextText());
        } else if ("st_night_shift".equalsIgnoreCase(tagName)) {
            taskInfoVO.setSt_night_shift(xmlPullParser.nextText());
        }
    }

    /**
     * Only the closing "service" tag matters here. If the reply holds two service elements, the
     * second put replaces the first under "Result", so only the last record survives.
     */
    @Override
    public void parseBodyEnd(String tagName, XmlPullParser xmlPullParser)
        throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(tagName)) {
            // Stores the record by reference. A later "service" start creates a new object, so a
            // record that has already been stored is not changed afterwards.
            response.getHashMap().put("Result", taskInfoVO);
        }
    }
}
