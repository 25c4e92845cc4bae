/*
 * Turns a service reply into a BaseResponse, reading only what lies inside the Body element.
 * Top-level status, data_info, count, totalPages, currentCount and currentPage tags fill typed
 * fields. Every other element becomes a Node, built up with a stack of elements still open; when a
 * top-level element closes, it is stored in the response under its name. The start-tag hook drives
 * parseBodyStart and parseBodyEnd itself until the Body end tag. The stack and response belong to
 * one document, so each reply needs a new parser.
 */
package com.dradatro.zj.itower.common.network;

import com.dradatro.framework.base.BaseXmlParser;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.model.base.Node;
import com.dradatro.zj.itower.tool.StrKit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResponseXmlParser extends BaseXmlParser<BaseResponse>
{
    private int level = 0;

    /**
     * Holds the elements opened but not yet closed, innermost on top; it is empty between
     * top-level elements.
     */
    private Stack<Node> stack = new Stack<Node>();

    public ResponseXmlParser()
    {
        super("utf-8");
        // The inherited response field must exist before parsing, because the setters below write
        // into it.
        response = new BaseResponse();
    }

    /**
     * End tags inside Body are handled by the loop in parseNodeInStart, so nothing is needed here.
     */
    protected void parseNodeInEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException,
            IOException
    {}

    protected void parseNodeInStart(String nodeName, XmlPullParser parser) throws XmlPullParserException,
            IOException
    {
        if ("Body".equalsIgnoreCase(nodeName))
        {
            // Reads events itself up to the closing Body tag, so Body's content is consumed in
            // this loop rather than handed back event by event.
            int eventtype = parser.next();
            while (true)
            {
                if (eventtype == XmlPullParser.END_TAG && "Body".equals(parser.getName()))
                {
                    // 遇到Body结束标签时结束解析
                    break;
                }

                switch (eventtype)
                {
                case XmlPullParser.START_TAG:
                    this.parseBodyStart(parser.getName(), parser);
                    break;
                case XmlPullParser.END_TAG:
                    this.parseBodyEnd(parser.getName(), parser);
                    break;
                }
                eventtype = parser.next();
            }
        }
    }

    private void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException,
            IOException
    {
        // service标签，直接略过.
        if (nodeName.equalsIgnoreCase("service"))
        {
            // The SERVICE wrapper pushes no node. Its end tag later reaches parseBodyEnd with an
            // empty stack and is ignored.
            ;
        } // 顶层现有的属性
        else if (stack.size() == 0)
        {
            // 状态信息
            if (nodeName.equalsIgnoreCase("status"))
            {
                // nextText reads the text and moves on to the matching end tag, so these scalar
                // tags never reach parseBodyEnd.
                String status = parser.nextText();
                response.setStatus(status);
            } // 数据错误信息
            else if (nodeName.equalsIgnoreCase("data_info"))
            {
                response.setDataInfo(parser.nextText());
            } // 查询结果记录数
            else if (nodeName.equalsIgnoreCase("count"))
            {
                // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and
                // that exception propagates out of this method.
                response.setCount(Integer.parseInt(parser.nextText()));
            } // 总页数
            else if (nodeName.equalsIgnoreCase("totalPages"))
            {
                response.setTotalPages(Integer.parseInt(parser.nextText()));
            } // 当前页记录数
            else if (nodeName.equalsIgnoreCase("currentCount"))
            {
                response.setCurrentCount(Integer.parseInt(parser.nextText()));
            } // 当前第几页
            else if (nodeName.equalsIgnoreCase("currentPage"))
            {
                response.setCurrentPage(Integer.parseInt(parser.nextText()));
            } // 其他的待自定义标签
            else
            {
                parserOtherNode(nodeName, parser);
            }
        }
        else
        {
            // Inside an open element, even a tag named status or count becomes a child Node
            // instead of a response field.
            parserOtherNode(nodeName, parser);
        }


    }

    
    /*
    * 当出现其他元素标签，将节点置入堆栈中。 
    * 其文本内容可能为空，也有可能为一个文本内容 
    */
    private void parserOtherNode(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        // Example: for <a><b>1</b></a>, a is pushed and its next event is b's start tag, so b is
        // pushed with text "1". The loop then meets </b>, and parseBodyEnd attaches b to a. Next
        // comes </a>, and a, now on an empty stack, is stored in the response as "a".
        Node node = new Node(nodeName);
        int type = parser.next();
        // XmlPullParser gives no text for start or end tag events, so only a text event right
        // after the start tag can set the node's text.
        String text = parser.getText();
        if (StrKit.notBlank(text))
        {
            node.setText(text);
        }
        stack.push(node);// 入栈
        // An immediate end tag closes an empty element at once, and a start tag recurses into the
        // first child. After a text event the node stays open for the main loop.
        if (type == XmlPullParser.END_TAG)
        {
            parseBodyEnd(nodeName, parser);
        }
        else if (type == XmlPullParser.START_TAG)
        {
            parseBodyStart(parser.getName(), parser);
        }
    }

    private void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException,
            IOException
    {
        if (stack.size() > 0)
        {
            Node node = stack.pop();
            // The popped node is not the one being closed. Nodes are popped into subNodes until
            // one with the closing name appears, and all of them become its children. If no open
            // element matches, the popped nodes are dropped.
            if (!node.getName().equals(nodeName))
            {
                List<Node> subNodes = new ArrayList<Node>();// 存放子节点的集合
                subNodes.add(node);
                while (stack.size() > 0)
                {
                    Node pnode = stack.pop();
                    if (!pnode.getName().equals(nodeName))
                    {
                        subNodes.add(pnode);
                    }
                    else
                    {
                        for (Node n : subNodes)
                        {
                            pnode.addNode(n);
                        }
                        // With nothing left open, the completed element is top-level and goes into
                        // the response.
                        if (stack.size() == 0)
                        {
                            response.put(pnode.getName(), pnode);// 添加到响应结果中
                            return;
                        }
                        // Pop, attach and push back keeps the parent open on the stack while
                        // adding the finished child.
                        Node parentNode = stack.pop();
                        parentNode.addNode(pnode);
                        stack.push(parentNode);
                        return;
                    }
                }
                return;
            }
            else
            {          
                if (stack.size() == 0)
                {
                    response.put(node.getName(), node);// 添加到响应结果中
                }
                else
                {
                    Node parentNode = stack.pop();
                    parentNode.addNode(node);
                    stack.push(parentNode);
                }
            }
        }
    }
}
