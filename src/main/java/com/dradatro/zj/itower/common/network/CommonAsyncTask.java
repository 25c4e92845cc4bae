/*
 * Runs one web-service call on a background thread and reports the outcome back on the UI thread.
 * onPreExecute can show a loading dialog. doInBackground checks the arguments and the network
 * status, then invoke does the call: it builds request XML from the first BaseRequest, may
 * compress it, and sends it as the "xml" property of an invokeServer SOAP 1.1 call. The reply is
 * turned into a BaseResponse by ResponseXmlParser. Failures met along the way become a
 * BaseResponse carrying a ResponseError code rather than being thrown. onPostExecute closes the
 * dialog and sends the result to onSuccessful or onFail.
 */
package com.dradatro.zj.itower.common.network;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.ExceptionHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.util.ZLibUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 
 * 通用的ws请求类，继承自AsyncTask，在doInBackground中异步调用ws接口
 */
public class CommonAsyncTask extends AsyncTask<BaseRequest, Void, BaseResponse>
{
    /**
     * Read once in the constructor and used both as the SOAP namespace and as the HTTP endpoint,
     * so a later URL change does not reach a task already built.
     */
    private String url;
    /**
     * Created only in onPreExecute when isNeedLoadingDialog is true, otherwise it stays null,
     * which is why onPostExecute checks it before dismissing.
     */
    LoadingAcDialog confirmDialog;

    /**
     * 是否需要显示弹出层。
     */
    boolean isNeedLoadingDialog = true;
    /**
     * Null when built through the one-argument constructor; that constructor also turns the dialog
     * off, so the context is not needed then.
     */
    Context mContext;
    IResponseCallBack callBack;

    /**
     * 超时时间--单位为秒
     */
    private int timeOut;

    /**
     * For callers with no Activity at hand: no loading dialog and no context.
     */
    public CommonAsyncTask(IResponseCallBack callBack)
    {
        this(false, null, callBack);
    }

    /**
     * 
     * @param isNeedLoadingDialog
     *            : 是都显示正在加载中Dialog 为true 表示显示
     */
    public CommonAsyncTask(boolean isNeedLoadingDialog, Context context, IResponseCallBack callBack)
    {
        this.isNeedLoadingDialog = isNeedLoadingDialog;
        this.mContext = context;
        this.callBack = callBack;
        this.url = GlobalInfo.getWsUrl();
    }

    @Override
    protected BaseResponse doInBackground(BaseRequest... paramVarArgs)
    {
        // Only the first request is used and any extra ones are ignored; with none, the task fails
        // with ERROR_BEFORE_REQUEST before any network work.
        if (null == paramVarArgs || paramVarArgs.length == 0)
        {
            return getFailedResponse(ResponseError.ERROR_BEFORE_REQUEST, "请求的参数信息为空:paramVarArgs");
        }

        // 接口调用，需要先检查网络是否可用.
        if (!GlobalInfo.getNetWorkStatus())
        {
            // Failing fast here avoids waiting for a connection timeout when the device is known
            // to be offline.
            return getFailedResponse(ResponseError.ERROR_NETWORK, "无法连接网络，请先进行设置!");
        }

        BaseRequest req = paramVarArgs[0];
        return invoke(req);
    }

    @Override
    protected void onPostExecute(BaseResponse result)
    {
        // The dialog is closed before the callback runs, so it goes away even if the callback
        // throws.
        if (confirmDialog != null)
        {
            confirmDialog.dismiss();
        }
        super.onPostExecute(result);

        try
        {
            // The check is an exact, case-sensitive match on "OK". A null result or null status
            // goes to onFail, so onFail must cope with a null argument.
            if (result != null && result.getStatus() != null && result.getStatus().equals("OK"))
            {
                callBack.onSuccessful(result);
            }
            else
            {
                callBack.onFail(result);
            }
        }
        catch (Exception ex)
        {
            // An exception thrown by the callback is only logged here and is not rethrown.
            Logger.error(ResponseError.OTHER, ex, "处理远程结果出错");
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground, which is where the dialog has to be created
        // and shown.
        if (isNeedLoadingDialog)
        {
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }
    }

    /*
     * 异常信息的响应实例
     */
    private static BaseResponse getFailedResponse(String status, String errorMsg)
    {
        // Local failures use the same fields as server replies: the ResponseError code goes in
        // status and the readable message in dataInfo.
        BaseResponse resp = new BaseResponse();
        resp.setStatus(status);
        resp.setDataInfo(errorMsg);
        return resp;
    }

    /**
     * 根据请求参数构建请求的xml内容
     */
    private String getRequestXml(BaseRequest req)
    {
        // One timestamp string feeds both <Time> and the AuthCode hash, so the two always agree;
        // reading the clock twice could make them differ.
        String date = DateUtils.getCurrentDateTimeStr();
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> ");
        sb.append("<Root>\r\n");
        sb.append("\t<Header>\r\n");
        sb.append("\t\t<Time>" + date + "</Time>\r\n");
        // Header values are inserted as they are; only the Body parameters pass through
        // getParamXml's escaping.
        sb.append("\t\t<ServCode>" + req.getPortType() + "</ServCode>\r\n");
        // AuthCode is the MD5 of the timestamp string followed by the author key.
        sb.append("\t\t<AuthCode>" + StringUtils.getMD5(date + GlobalInfo.getAuthorKey())
                + "</AuthCode>\r\n");
        sb.append("\t\t<Operator>" + req.getUserId() + "</Operator>\r\n");
        sb.append("\t</Header>\r\n");
        sb.append("\t<Body>\r\n");
        sb.append("\t\t<SERVICE>\r\n");

        sb.append(getParamXml("portType", req.getPortType(), 3));
        // 工号
        sb.append(getParamXml("userID", req.getUserId(), 3));
        // 分页值
        if (req.getStart() > 0)
        {
            // Paging is sent only when start > 0. With start 0, neither start nor limit is
            // written, so limit never appears alone.
            sb.append(getParamXml("start", String.valueOf(req.getStart()), 3));
            sb.append(getParamXml("limit", String.valueOf(req.getLimit()), 3));
        }
        // 其他的参数值
        Map<String, String> params = req.getParams();
        if (params != null && params.size() > 0)
        {
            // Parameters appear in the map's own iteration order.
            Set<String> keys = params.keySet();
            for (String key : keys)
            {
                sb.append(getParamXml(key, params.get(key), 3));
            }
        }
        sb.append("\t\t</SERVICE>\r\n");
        sb.append("\t</Body>\r\n");
        sb.append("</Root>\r\n");
        return sb.toString();
    }

    private String getParamXml(String key, String value, int tabNum)
    {
        String strTab = "";
        for (int i = 0; i < tabNum; i++)
        {
            strTab += "\t";
        }

        // With tabNum 3, key "userID" and value "u1", this gives "\t\t\t<userID>u1</userID>\r\n".
        // Only the value is trimmed and escaped; the key is used as the tag name unchanged.
        return strTab + "<" + key + ">" + StringUtils.XMLCharTransfer(StringUtils.trimToEmpty(value))
                + "</" + key + ">\r\n";
    }

    /**
     * 调用接口
     */
    private BaseResponse invoke(BaseRequest req)
    {
        String xml;
        try
        {
            // An exception while building the XML becomes ERROR_REQUEST_CONTENT before any
            // connection is opened.
            xml = getRequestXml(req);
        }
        catch (Exception ex)
        {
            Logger.error(ResponseError.ERROR_REQUEST_CONTENT, ex, "");
            return getFailedResponse(ResponseError.ERROR_REQUEST_CONTENT, "请求的内容格式出错");
        }

        BaseResponse response;
        try
        {   
            Logger.debug(xml);
            SoapObject request = new SoapObject(url, "invokeServer");
            
            // 压缩的xml
            if (GlobalInfo.isCompress())
            {
                // Compression is decided by a global flag, and the reply is decompressed under the
                // same flag below, so client and server must agree on it.
                request.addProperty("xml", ZLibUtils.compress(xml));
            }
            else
            {
                request.addProperty("xml", xml);
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.bodyOut = request;
            (new MarshalBase64()).register(envelope);
            
            // A zero timeout falls back to 10 seconds and is written back to the field.
            // HttpTransportSE takes milliseconds, so 10 becomes 10000.
            if(timeOut==0)
            	timeOut=10;
            HttpTransportSE ht = new HttpTransportSE(url,timeOut*1000);
            
            // 关闭调试模式
            ht.debug = false;
            ArrayList<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();
            // Asks the server to close the connection after replying instead of keeping it open
            // for reuse.
            headerPropertyArrayList.add(new HeaderProperty("Connection", "close"));
            
            ht.call(null, envelope, headerPropertyArrayList);
            
            // A call that returns no body becomes ERROR_RESPONSE, tagged with the port type so the
            // log shows which service was silent.
            if (envelope.getResponse() != null)
            {
                Object returnSoapObject = envelope.getResponse();

                // 处理返回的xml内容
                String responseXml;
                if (GlobalInfo.isCompress())
                {
                    responseXml = (ZLibUtils.decompress(returnSoapObject.toString()));
                }
                else
                {
                    responseXml = returnSoapObject.toString();
                }
                Logger.debug("返回XML:" + responseXml);
                response = tansformXmlToResponse(responseXml);
            }
            else
            {
                response = getFailedResponse(ResponseError.ERROR_RESPONSE,
                        "响应内容为空：" + req.getPortType());
            }
        }
        catch (SocketTimeoutException e)
        {
            // Timeouts reported as SocketTimeoutException map to ERROR_NETWORK with a timeout
            // message.
            Logger.error("sys_error", e, "请求接口连接超时!");
            response = getFailedResponse(ResponseError.ERROR_NETWORK,
                    "请求接口连接超时：" + req.getPortType());
        }
        catch (SocketException e)
        {
            String message = ExceptionHandler.getErrorMessage(e);
            Logger.error("sys_error", e, message);
            // Socket timeouts and other socket errors are told apart only by this message text.
            // Both give ERROR_NETWORK; only dataInfo differs.
            if (message.indexOf("The operation timed out") > -1)
            {
                response = getFailedResponse(ResponseError.ERROR_NETWORK,
                        "调用服务超时：" + req.getPortType());
            }
            else
            {
                response = getFailedResponse(ResponseError.ERROR_NETWORK,
                        "调用服务出现网络异常：" + req.getPortType());
            }
        }
        catch (Exception e)
        {
            // Any other exception, including one from parsing the reply XML, also ends as
            // ERROR_NETWORK.
            Logger.error("sys_error", e, ExceptionHandler.getErrorMessage(e));
            response = getFailedResponse(ResponseError.ERROR_NETWORK,
                    "调用服务失败：" + req.getPortType());
        }
        return response;
    }

    private BaseResponse tansformXmlToResponse(String xml)
    {
        // A new parser is made for each reply because ResponseXmlParser keeps per-document state
        // in its stack and response.
        ResponseXmlParser parser = new ResponseXmlParser();
        BaseResponse response = parser.getResponse(xml);
        return response;
    }
    
}
