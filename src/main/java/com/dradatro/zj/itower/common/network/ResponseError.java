/*
 * Status codes that CommonAsyncTask puts in BaseResponse.status for failures it detects itself.
 * OTHER is used only as a log tag.
 */
package com.dradatro.zj.itower.common.network;

public class ResponseError
{
    // 调用接口出现异常
    public static String ERROR_NETWORK = "ERROR_NETWORK";
    // 调用接口前，请求参数不对
    public static String ERROR_BEFORE_REQUEST = "ERROR_BEFORE_REQUEST";
    // 请求xml内容不对
    public static String ERROR_REQUEST_CONTENT = "ERROR_REQUEST_CONTENT";
    // 返回结果有错误
    public static String ERROR_RESPONSE = "ERROR_RESPONSE";
    // java代码出错
    public static String OTHER = "OTHER";
}
