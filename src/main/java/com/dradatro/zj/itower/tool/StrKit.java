/*
 * Blank checks in which null, empty and whitespace-only strings such as "  " all count as blank;
 * notBlank is the exact inverse.
 */
package com.dradatro.zj.itower.tool;

/**
 * 字符串判断
 */
public class StrKit {

    /* null、空串或只有空白 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean notBlank(String str) {
        return !isBlank(str);
    }
}
