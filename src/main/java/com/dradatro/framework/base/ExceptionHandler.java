/*
 * Turns a throwable into text: empty for null, otherwise its localized message, or its class name
 * when that message is null.
 */
package com.dradatro.framework.base;

/**
 * 异常信息提取
 */
public class ExceptionHandler {

    public static String getErrorMessage(Throwable e) {
        if (e == null) {
            return "";
        }
        String message = e.getLocalizedMessage();
        return message == null ? e.getClass().getName() : message;
    }
}
