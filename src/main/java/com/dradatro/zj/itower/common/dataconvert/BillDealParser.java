/*
 * Turns a DOM web-service body into entries in the response's hash map. The first TotalRsCount
 * element and the first status element become string entries. Each element named by nodeTag
 * becomes one map from child node name to text, and these maps are collected in a list under
 * "objectList". nodeTag has to be set before parsing, either through the one-argument constructor
 * or the public field. The no-argument constructor leaves it null.
 */
package com.dradatro.zj.itower.common.dataconvert;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.DomWsResponseParser;
import com.dradatro.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BillDealParser extends DomWsResponseParser<BaseWsResponse> {

    public String nodeTag;
    @SuppressWarnings("rawtypes")
    public HashMap map = new HashMap();
    
    public BillDealParser(){
        super();
        response = new BaseWsResponse();
    };
    
    public BillDealParser(String nodeTag){
        this.nodeTag = nodeTag;
        response = new BaseWsResponse();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected void parseBody(Element bodyElement) {
        // 获取列表节点
        NodeList itemList = bodyElement.getElementsByTagName(nodeTag); 
        // 获取总数
        NodeList pageList = bodyElement.getElementsByTagName("TotalRsCount"); 
        
        NodeList state = bodyElement.getElementsByTagName("status"); 
        // getElementsByTagName searches all descendants at any depth, and only the first match is
        // used when several exist.
        if (pageList != null && pageList.getLength() > 0) {
            String value = getNodeValue(pageList.item(0));
            String nodeName = pageList.item(0).getNodeName();
            ((BaseWsResponse) response).getHashMap().put("TotalRsCount", value);
        }
        if (state != null && state.getLength() > 0) {
            String stateVale = getNodeValue(state.item(0));
            ((BaseWsResponse) response).getHashMap().put("status", stateVale);
        }
        
        if (itemList != null && itemList.getLength() > 0) {
            List<Object> objectList = new ArrayList<Object>();
            // Child nodes include text nodes, such as whitespace between elements, which DOM names
            // "#text". They are stored under that name, and a later child with the same name
            // overwrites an earlier one.
            for (int i = 0; i < itemList.getLength(); i++) {
                Element itemElement = (Element) itemList.item(i);
                NodeList childNodeList = itemElement.getChildNodes();
                // 返回全部节点
                HashMap childMap = new HashMap();
                for (int j = 0; j < childNodeList.getLength(); j++) {
                    String childNodeName = childNodeList.item(j).getNodeName();
                    String childNodeValue = getMyNodeValue(childNodeList.item(j));
                    childMap.put(childNodeName, childNodeValue);
                }
                objectList.add(childMap);
            }
            ((BaseWsResponse) response).getHashMap().put("objectList", objectList);
        }
    }
    
    
    /**
     * 获取子节点的值
     * 修改子节点取值方式
     * @param node
     * @return
     */
    protected String getMyNodeValue(Node node) {
        // With more than one child, for example text "a" followed by a CDATA section "b", the
        // trimmed value of each child is joined to give "ab". With one child or none, the base
        // getNodeValue decides.
        NodeList nodeList = node.getChildNodes();
        String value = "";
        if (nodeList != null && nodeList.getLength() > 1) {
            for(int i=0 ; i<nodeList.getLength();i++) {
                value += StringUtils.trimToEmpty(nodeList.item(i).getNodeValue());
            }
        } else {
           value = getNodeValue(node);
        }
        return value;
    }
    
}
