/*
 * XML pull handler for the fault task list response. Start tags create the list or a new task, and
 * copy the text of known child elements into the current task. End tags append the finished task
 * and store the list. The closing service element places the collected map into the response under
 * "queryAcceptTaskMap". Element names are matched case-insensitively.
 */
package com.dradatro.zj.itower.devfault.tasklist;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.zj.itower.devfault.vo.FaultTaskListVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryFaultTaskListParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Collected result: status, TotalCount (the count element's text, kept as a string) and
     * BillList.
     */
    Map<String, Object> queryAcceptTaskMap = new HashMap<String, Object>();
    List<FaultTaskListVO> taskInfoList = null;
    FaultTaskListVO taskInfoVO = null;

    Map<String, String> svrLevelMap = new HashMap<String, String>();

    public QueryFaultTaskListParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if ("status".equalsIgnoreCase(nodeName)) {
            queryAcceptTaskMap.put("status", parser.nextText());
        } else if ("count".equalsIgnoreCase(nodeName)) {
            queryAcceptTaskMap.put("TotalCount", parser.nextText());
        } else if ("taskList".equalsIgnoreCase(nodeName)) {
            taskInfoList = new ArrayList<FaultTaskListVO>();
        } else if ("task".equalsIgnoreCase(nodeName)) {
            taskInfoVO = new FaultTaskListVO();
        } else if ("taskId".equalsIgnoreCase(nodeName)) {
            // The field elements write into taskInfoVO, so they must appear inside a task element;
            // outside one that reference is null.
            taskInfoVO.setTaskId(parser.nextText());
        } else if ("businessId".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setBusinessId(parser.nextText());
        } else if ("taskSn".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setTaskSn(parser.nextText());
        } else if ("dealObjectId".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setDealObjectId(parser.nextText());
        } else if ("taskStatus".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setTaskStatus(parser.nextText());
        } else if ("dispatchTime".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setDispatchTime(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if ("task".equalsIgnoreCase(nodeName)) {
            // Relies on an earlier taskList start tag, which creates taskInfoList; the task
            // reference is then reset to wait for the next task start tag.
            taskInfoList.add(taskInfoVO);
            taskInfoVO = null;
        }
        if ("taskList".equalsIgnoreCase(nodeName)) {
            // If no taskList element arrives, BillList is never set and callers get null, which
            // they handle the same way as an empty list.
            queryAcceptTaskMap.put("BillList", taskInfoList);
        }
        if ("service".equalsIgnoreCase(nodeName)) {
            ((BaseWsResponse) response).getHashMap().put("queryAcceptTaskMap", queryAcceptTaskMap);
        }
    }

}
