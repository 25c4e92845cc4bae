/*
 * Turns the XML body of a bill-detail web-service reply into one FaultDetailInfoVO and a status
 * string, both kept in a map that is finally placed in the parser's response. parseBodyStart acts
 * on an element's start tag and fills the shared queryAcceptTaskMap and taskInfoVO; parseBodyEnd
 * acts on an end tag and publishes them when the service element closes. Field tags must arrive
 * after the service element has opened, because that is where taskInfoVO is created.
 * QueryDetailTaskService later reads the result back from the response under the key
 * queryAcceptTaskMap.
 */
package com.dradatro.zj.itower.devfault.detail;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.zj.itower.devfault.vo.FaultDetailInfoVO;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryDetailTaskParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Holds the status string and, once a service element closes, the finished VO under BillVO.
     * The same map object is placed in the response, so later puts into it remain visible there.
     */
    Map<String, Object> queryAcceptTaskMap = new HashMap<String, Object>();

    /**
     * VO under construction. It is null until the first service start tag and is replaced by a new
     * object at each later one.
     */
    FaultDetailInfoVO taskInfoVO = null;

    /**
     * Gives the inherited response a fresh BaseWsResponse, which parseBodyEnd adds the result map
     * to.
     */
    public QueryDetailTaskParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // Tag names are compared ignoring case, and the branches are tried top to bottom, so only
        // the first branch that matches a name runs. Status may appear before or outside service,
        // because it goes into the map and not onto the VO.
        if ("status".equalsIgnoreCase(tag)) {
            // nextText returns the element's text content and moves the parser to the element's
            // end tag. An empty element yields an empty string.
            queryAcceptTaskMap.put("status", xpp.nextText());
        } else if ("service".equalsIgnoreCase(tag)) {
            // Starting a service element drops the reference to any earlier VO. The earlier VO
            // survives only if parseBodyEnd has already stored it in the map.
            taskInfoVO = new FaultDetailInfoVO();
        } else if ("isAreaManager".equalsIgnoreCase(tag)) {
            taskInfoVO.setIsAreaManager(xpp.nextText());
        } else if ("billId".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillId(xpp.nextText());
        } else if ("billSn".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillSn(xpp.nextText());
        } else if ("businessId".equalsIgnoreCase(tag)) {
            taskInfoVO.setBusinessId(xpp.nextText());
        } else if ("district_id".equalsIgnoreCase(tag)) {
            taskInfoVO.setDistrict_id(xpp.nextText());
        } else if ("instanceId".equalsIgnoreCase(tag)) {
            taskInfoVO.setInstanceId(xpp.nextText());
        } else if ("billTitle".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillTitle(xpp.nextText());
        } else if ("businessType".equalsIgnoreCase(tag)) {
            taskInfoVO.setBusinessType(xpp.nextText());
        } else if ("dealCode".equalsIgnoreCase(tag)) {
            taskInfoVO.setDealCode(xpp.nextText());
        } else if ("specialtyId".equalsIgnoreCase(tag)) {
            taskInfoVO.setSpecialtyId(xpp.nextText());
        } else if ("nativenetId".equalsIgnoreCase(tag)) {
            taskInfoVO.setNativenetId(xpp.nextText());
        } else if ("regionId".equalsIgnoreCase(tag)) {
            taskInfoVO.setRegionId(xpp.nextText());
        } else if ("bureauId".equalsIgnoreCase(tag)) {
            taskInfoVO.setBureauId(xpp.nextText());
        } else if ("complaintSrc".equalsIgnoreCase(tag)) {
            taskInfoVO.setComplaintSrc(xpp.nextText());
        } else if ("receptSn".equalsIgnoreCase(tag)) {
            taskInfoVO.setReceptSn(xpp.nextText());
        } else if ("createTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setCreateTime(xpp.nextText());
        } else if ("createCause".equalsIgnoreCase(tag)) {
            taskInfoVO.setCreateCause(xpp.nextText());
        } else if ("createInfo".equalsIgnoreCase(tag)) {
            taskInfoVO.setCreateInfo(xpp.nextText());
        } else if ("billLimitTacticId".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillLimitTacticId(xpp.nextText());
        } else if ("billLimit".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillLimit(xpp.nextText());
        } else if ("billDuration".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillDuration(xpp.nextText());
        } else if ("billAssessLimit".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillAssessLimit(xpp.nextText());
        } else if ("billAssessDuration".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillAssessDuration(xpp.nextText());
        } else if ("billIsOverTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillIsOverTime(xpp.nextText());
        } else if ("billOverTimes".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillOverTimes(xpp.nextText());
        } else if ("billEarlyWarnTimes".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillEarlyWarnTimes(xpp.nextText());
        } else if ("billStatus".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillStatus(xpp.nextText());
        } else if ("subBillStatus".equalsIgnoreCase(tag)) {
            taskInfoVO.setSubBillStatus(xpp.nextText());
        } else if ("monitorMode".equalsIgnoreCase(tag)) {
            taskInfoVO.setMonitorMode(xpp.nextText());
        } else if ("monitorOpenGroup".equalsIgnoreCase(tag)) {
            taskInfoVO.setMonitorOpenGroup(xpp.nextText());
        } else if ("monitorOpen".equalsIgnoreCase(tag)) {
            taskInfoVO.setMonitorOpen(xpp.nextText());
        } else if ("dispatchTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setDispatchTime(xpp.nextText());
        } else if ("replyTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setReplyTime(xpp.nextText());
        } else if ("revertTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setRevertTime(xpp.nextText());
        } else if ("verifyOpen".equalsIgnoreCase(tag)) {
            taskInfoVO.setVerifyOpen(xpp.nextText());
        } else if ("verifyTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setVerifyTime(xpp.nextText());
        } else if ("stepLimitTimes".equalsIgnoreCase(tag)) {
            taskInfoVO.setStepLimitTimes(xpp.nextText());
        } else if ("stepEarlyWarnTimes".equalsIgnoreCase(tag)) {
            taskInfoVO.setStepEarlyWarnTimes(xpp.nextText());
        } else if ("stepEntryTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setStepEntryTime(xpp.nextText());
        } else if ("stepLimitTacticId".equalsIgnoreCase(tag)) {
            taskInfoVO.setStepLimitTacticId(xpp.nextText());
        } else if ("stepWarnTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setStepWarnTime(xpp.nextText());
        } else if ("stepDeallineTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setStepDeallineTime(xpp.nextText());
        } else if ("suspendCurrentTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setSuspendCurrentTime(xpp.nextText());
        } else if ("billWarnTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillWarnTime(xpp.nextText());
        } else if ("billDeallineTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillDeallineTime(xpp.nextText());
        } else if ("billLockTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillLockTime(xpp.nextText());
        } else if ("billLockUser".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillLockUser(xpp.nextText());
        } else if ("lastDealTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setLastDealTime(xpp.nextText());
        } else if ("lastDealer".equalsIgnoreCase(tag)) {
            taskInfoVO.setLastDealer(xpp.nextText());
        } else if ("lastDealActionType".equalsIgnoreCase(tag)) {
            taskInfoVO.setLastDealActionType(xpp.nextText());
        } else if ("flowType".equalsIgnoreCase(tag)) {
            taskInfoVO.setFlowType(xpp.nextText());
        } else if ("billBranchNum".equalsIgnoreCase(tag)) {
            taskInfoVO.setBillBranchNum(xpp.nextText());
        } else if ("createDept".equalsIgnoreCase(tag)) {
            taskInfoVO.setCreateDept(xpp.nextText());
        } else if ("createGroup".equalsIgnoreCase(tag)) {
            taskInfoVO.setCreateGroup(xpp.nextText());
        } else if ("createLinkInfo".equalsIgnoreCase(tag)) {
            taskInfoVO.setCreateLinkInfo(xpp.nextText());
        } else if ("dealDesc".equalsIgnoreCase(tag)) {
            taskInfoVO.setDealDesc(xpp.nextText());
        } else if ("st_name".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_name(xpp.nextText());
        } else if ("st_code".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_code(xpp.nextText());
        } else if ("st_type".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_type(xpp.nextText());
        } else if ("st_provinceid".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_provinceid(xpp.nextText());
        } else if ("st_cityid".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_cityid(xpp.nextText());
        } else if ("st_countyid".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_countyid(xpp.nextText());
        } else if ("st_status".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_status(xpp.nextText());
        } else if ("st_address".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_address(xpp.nextText());
        } else if ("st_areaname".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_areaname(xpp.nextText());
        } else if ("st_areamanager".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_areamanager(xpp.nextText());
        } else if ("st_manager_tele".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_manager_tele(xpp.nextText());
        } else if ("st_maintenance_person".equalsIgnoreCase(tag)) {
            taskInfoVO.setSt_maintenance_person(xpp.nextText());
        } else if ("ala_subobjtype".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_subobjtype(xpp.nextText());
        } else if ("ala_origlevel".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_origlevel(xpp.nextText());
        } else if ("ala_alarmlevel".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_alarmlevel(xpp.nextText());
        } else if ("ala_cause".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_cause(xpp.nextText());
        } else if ("ala_code".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_code(xpp.nextText());
        } else if ("ala_detailinfo".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_detailinfo(xpp.nextText());
        } else if ("ala_extrainfo".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_extrainfo(xpp.nextText());
        } else if ("ala_inserttime".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_inserttime(xpp.nextText());
        } else if ("ala_firstalarmtime".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_firstalarmtime(xpp.nextText());
        } else if ("ala_lastalarmtime".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_lastalarmtime(xpp.nextText());
        } else if ("ala_times".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_times(xpp.nextText());
        } else if ("ala_times".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_times(xpp.nextText());
        } else if ("ala_times".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_times(xpp.nextText());
        } else if ("ala_times".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_times(xpp.nextText());
        } else if ("ala_times".equalsIgnoreCase(tag)) {
            taskInfoVO.setAla_times(xpp.nextText());
        } else if ("createOpen".equalsIgnoreCase(tag)) {
            taskInfoVO.setCreateOpen(xpp.nextText());
        } else if ("createtime".equalsIgnoreCase(tag)) {
            taskInfoVO.setCreatetime(xpp.nextText());
        } else if ("nativeneid".equalsIgnoreCase(tag)) {
            taskInfoVO.setNativeneid(xpp.nextText());
        } else if ("faultsrc".equalsIgnoreCase(tag)) {
            taskInfoVO.setFaultsrc(xpp.nextText());
        } else if ("alarmbegintime".equalsIgnoreCase(tag)) {
            taskInfoVO.setAlarmbegintime(xpp.nextText());
        } else if ("dispatchTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setDispatchtime(xpp.nextText());
        } else if ("dispatchOpen".equalsIgnoreCase(tag)) {
            taskInfoVO.setDispatchopen(xpp.nextText());
        } else if ("lastDealTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setLastdealtime(xpp.nextText());
        } else if ("lastDealer".equalsIgnoreCase(tag)) {
            taskInfoVO.setLastDealer(xpp.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // Only the closing service tag publishes results: the VO goes into the map under BillVO,
        // and the map goes into the response under queryAcceptTaskMap. With two service elements,
        // the second end overwrites both keys, so the last VO wins. With none, the response never
        // gets queryAcceptTaskMap, so the parsed status is not published either.
        if ("service".equalsIgnoreCase(tag)) {
            queryAcceptTaskMap.put("BillVO", taskInfoVO);
            this.response.getHashMap().put("queryAcceptTaskMap", queryAcceptTaskMap);

        }
    }

}
