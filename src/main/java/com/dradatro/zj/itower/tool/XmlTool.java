/*
 * Turns XML entities back into plain characters. A null input gives an empty string.
 */
package com.dradatro.zj.itower.tool;

/**
 * XML实体还原为字符
 */
public class XmlTool {

    public static String escape(String str) {
        if (str == null) {
            return "";
        }
        // &amp; is replaced last, so "&amp;lt;" becomes the text "&lt;" and not "<".
        return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
    }
}
