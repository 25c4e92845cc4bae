/*
 * Turns every element directly under the listKey element into a new voClass instance, setting its
 * fields from the element's children by name. The list is put into the response map in the
 * constructor and filled in place, so one parser serves one reply.
 */
package com.dradatro.framework.iface;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表应答解析：listKey节点下的每条记录转成一个值对象，列表以listKey放入应答
 */
public class ListResponseParser<V> extends BaseWsResponseParser<BaseWsResponse> {

    private String listKey;
    private boolean inList = false;
    private Class<V> voClass;
    private List<V> list = new ArrayList<V>();

    public ListResponseParser(String listKey, Class<V> voClass) {
        this.listKey = listKey;
        this.voClass = voClass;
        response.getHashMap().put(listKey, list);
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if (listKey.equalsIgnoreCase(nodeName)) {
            // Records count only between the list's start and end tags; status and data_info are
            // still taken by parseStatus.
            inList = true;
        } else if (!parseStatus(nodeName, parser) && inList) {
            try {
                // readRecord consumes the record's children and stops on its end tag, so those
                // children never come back here as records. voClass needs an accessible
                // no-argument constructor, or this throws IllegalStateException.
                list.add(toVO(readRecord(parser), voClass.newInstance()));
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) {
        if (listKey.equalsIgnoreCase(nodeName)) {
            inList = false;
        }
    }
}
