/*
 * Calls a SOAP web service at GlobalInfo's WS URL and parses the XML reply. Interface settings
 * (template, timeout, code) are looked up by interface code through InterfaceBO. invoke(template,
 * timeOut, interfaceCode) adds Time, AuthCode and Operator to the TemplateData, renders the
 * request XML, optionally zlib-compresses it, sends it as the "xml" property of invokeServer and
 * hands the reply to the parser. Failures are not thrown; they set faultCode and faultDesc on the
 * parser's response object, which is returned instead. asyncInvoke runs the same call on an
 * AsyncTask.
 */
package com.dradatro.framework.iface;

import android.os.AsyncTask;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.BaseXmlParser;
import com.dradatro.framework.base.ExceptionHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.bo.InterfaceBO;
import com.dradatro.framework.iface.vo.InterfaceVO;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.util.ZLibUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WsCaller<T> {

    private String operator;
    private String url;
    /**
     * Values rendered into the template; replaced by the invoke overloads, and each call adds
     * Time, AuthCode and Operator to it.
     */
    private TemplateData templateData;
    /**
     * Its response object is both the parsed result and the carrier of fault codes; every path
     * returns it.
     */
    private BaseXmlParser<? extends BaseWsResponse> parser;

    /**
     * Current interface settings; null until looked up, in which case invoke(TemplateData) returns
     * a "nointerface" fault.
     */
    private InterfaceVO interfaceVO;
    private InterfaceBO interfaceBO;

    public WsCaller(TemplateData templateData, String operator,
                    BaseXmlParser<? extends BaseWsResponse> parser) {
        this.operator = operator;
        this.templateData = templateData;
        this.parser = parser;
        this.url = GlobalInfo.getWsUrl();
        interfaceBO = new InterfaceBO(null);
    }

    public WsCaller(String operator, BaseXmlParser<? extends BaseWsResponse> parser,
                    String interfaceCode) {
        // interfaceBO exists only after the delegated constructor runs, so the lookup must come
        // after this call.
        this(null, operator, parser);
        this.interfaceVO = interfaceBO.get(interfaceCode);
    }

    public WsCaller(String operator, BaseXmlParser<? extends BaseWsResponse> parser) {
        this(null, operator, parser);
    }

    /**
     * templateData is stored before the settings check, so it is kept even when the call fails
     * with "nointerface".
     */
    public BaseWsResponse invoke(TemplateData templateData) {
        this.templateData = templateData;
        if (interfaceVO != null)
            return invoke(interfaceVO.parameterTmp, interfaceVO.timeOut,
                    interfaceVO.code);
        else {
            parser.getResponse().faultCode = "nointerface";
            parser.getResponse().faultDesc = "没有找到接口配置信息，调用失败！";
            return parser.getResponse();
        }

    }

    public BaseWsResponse invoke(TemplateData templateData, String interfaceCode) {
        interfaceVO = interfaceBO.get(interfaceCode);
        return invoke(templateData);
    }

    public void asyncInvoke(final TemplateData templateData,
                            final BaseTaskHandler<Void, BaseWsResponse> taskHandler) {
        new AsyncTask<Void, Void, BaseWsResponse>() {
            @Override
            protected void onPreExecute() {
                if (taskHandler != null)
                    taskHandler.doPreExecute();
            }

            @Override
            protected BaseWsResponse doInBackground(Void... param) {
                // Uses whatever interfaceVO was last looked up on this instance, so an interface
                // code must be set beforehand.
                BaseWsResponse returnValue = invoke(templateData);
                return returnValue;
            }

            @Override
            protected void onPostExecute(BaseWsResponse result) {
                if (taskHandler != null)
                    taskHandler.doPostExecute(result);
            }
        }.execute();
    }


    /**
     * Reuses the templateData already held by this instance.
     */
    public BaseWsResponse invoke(String interfaceCode) {
        interfaceVO = interfaceBO.get(interfaceCode);
        return invoke(templateData);
    }

    public BaseWsResponse invoke(String template, int timeOut, String interfaceCode) {
        if (!GlobalInfo.getNetWorkStatus()) {
            parser.getResponse().faultCode = "nonet";
            parser.getResponse().faultDesc = "无法连接网络，请先进行设置!";
            return parser.getResponse();
        }

        try {

            String date = DateUtils.getCurrentDateTimeStr();
            this.templateData.putString("Time", date);
            // AuthCode is the MD5 of the same timestamp sent as Time joined with the author key,
            // so both values must come from one date string.
            this.templateData.putString("AuthCode",
                    StringUtils.getMD5(date + GlobalInfo.getAuthorKey()));
            this.templateData.putString("Operator", operator);

            String xmlText = this.templateData.renderToString(template);
            Logger.debug("发送XML:" + url + "@" + xmlText);

            SoapObject request = new SoapObject(this.url, "invokeServer");
            // The reply is decompressed under the same flag, so client and server must agree on
            // compression.
            if (GlobalInfo.isCompress()) {
                request.addProperty("xml", ZLibUtils.compress(xmlText));
            } else {
                request.addProperty("xml", xmlText);
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.bodyOut = request;
            new MarshalBase64().register(envelope);

            // Timeout is in seconds; 0 becomes 10, so HttpTransportSE gets 10 * 1000 = 10000 ms.
            if (timeOut == 0)
                timeOut = 10;

            Logger.debug("接口连接超时设置时间:" + timeOut);
            HttpTransportSE ht = new HttpTransportSE(this.url, timeOut * 1000);
            ht.debug = false;

            List<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();
            headerPropertyArrayList
                    .add(new HeaderProperty("Connection", "close"));

            ht.call(null, envelope, headerPropertyArrayList);
            // A null response falls through to return parser.getResponse() without setting a
            // fault.
            if (envelope.getResponse() != null) {
                Object returnSoapObject = envelope.getResponse();
                String xml;
                if (GlobalInfo.isCompress()) {
                    xml = ZLibUtils.decompress(returnSoapObject.toString());
                } else {
                    xml = returnSoapObject.toString();
                }

                Logger.debug("返回XML:" + xml);
                return parser.getResponse(xml);
            }
        } catch (SocketTimeoutException e) {
            Logger.error("sys_error", e, "请求接口连接超时!");
            catchException(interfaceCode, "请求接口连接超时!", e);
        } catch (SocketException e) {
            String returnValue = ExceptionHandler.getErrorMessage(e);
            if (returnValue.indexOf("The operation timed out") > -1)
                returnValue = "调用服务超时！";
            else
                returnValue = "调用服务出现网络异常!\n" + returnValue;
            catchException(interfaceCode, returnValue, e);
        } catch (Exception e) {
            catchException(interfaceCode, "调用服务失败!\n"
                    + ExceptionHandler.getErrorMessage(e), e);
        }
        return parser.getResponse();
    }

    /**
     * Clears data already in the response map so no partial result remains, then marks the
     * response with fault code "callfailt" and the given description.
     */
    private void catchException(String interfaceCode, String desc,
                                Exception e) {
        parser.getResponse().getHashMap().clear();
        parser.getResponse().faultCode = "callfailt";
        parser.getResponse().faultDesc = desc;
        Logger.error("sys_error", e, "调用接口[" + interfaceCode + "]异常！");
    }
}
