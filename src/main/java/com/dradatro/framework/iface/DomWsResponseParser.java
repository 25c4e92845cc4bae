/*
 * Parses the whole reply into a DOM tree instead of pulling events. Header elements fill the
 * response fields, and the first Body element goes to the subclass's parseBody, after which
 * scanning stops. Any failure sets the 'parsefailt' fault, and the response is still returned.
 */
package com.dradatro.framework.iface;

import com.dradatro.framework.base.BaseXmlParser;
import com.dradatro.framework.log.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * DOM方式的接口应答解析：Header写入应答，Body元素交给子类
 */
public abstract class DomWsResponseParser<T extends BaseWsResponse> extends BaseXmlParser<T> {

    public DomWsResponseParser() {
        super("utf-8");
    }

    protected abstract void parseBody(Element bodyElement);

    @Override
    public T getResponse(String xml) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            // Lists all descendants of the root in document order, leaving out the root itself.
            // Header elements that come after Body are therefore never read, and Body's own
            // children are not checked here.
            NodeList nodes = root.getElementsByTagName("*");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                String name = element.getNodeName();
                if ("Body".equalsIgnoreCase(name)) {
                    parseBody(element);
                    break;
                } else if ("Time".equalsIgnoreCase(name)) {
                    // getTextContent joins the text of all descendants, not just the first text
                    // node.
                    response.time = element.getTextContent();
                } else if ("FaultCode".equalsIgnoreCase(name)) {
                    response.faultCode = element.getTextContent();
                } else if ("FaultDesc".equalsIgnoreCase(name)) {
                    response.faultDesc = element.getTextContent();
                }
            }
        } catch (Exception e) {
            Logger.error("sys_error", e, "解析应答XML异常！");
            response.faultCode = "parsefailt";
            response.faultDesc = "解析应答失败!";
        }
        return response;
    }

    protected String getNodeValue(Node node) {
        Node child = node.getFirstChild();
        // Reads only the first child: <a>x</a> gives 'x', an empty element gives its own null
        // value and so '', and a first child that is an element also gives ''.
        String value = child == null ? node.getNodeValue() : child.getNodeValue();
        return value == null ? "" : value;
    }

    @Override
    protected void parseNodeInStart(String nodeName, XmlPullParser parser) {
    }

    @Override
    protected void parseNodeInEnd(String nodeName, XmlPullParser parser) {
    }
}
