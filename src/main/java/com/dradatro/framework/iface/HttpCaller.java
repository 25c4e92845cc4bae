/*
 * Downloads files over HTTP and uploads form fields and files as multipart/form-data. download
 * appends a query string to the configured or global download URL and opens a GET connection with
 * timeouts. It keeps that connection, so getFileName, which reads the name from the URL or from
 * that response's Content-Disposition header, only works after download. upload writes the
 * multipart body by hand with session identity fields added; asyncUpload runs it on an AsyncTask
 * and turns status codes and exceptions into a message string. uploadSingleFile sends one file
 * through Apache HttpClient's MultipartEntity instead, and the timeout setters affect download and
 * upload only.
 */
package com.dradatro.framework.iface;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.ExceptionHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.StringUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @描述:http通讯基类
 */
public class HttpCaller {

    /**
     * Target address. When empty, download or upload fills it from GlobalInfo and keeps it, so
     * later calls on the same instance reuse that value; getFileName reads its last path segment.
     */
    private String url;
    /**
     * Connection opened by download and kept so getFileName can read its response headers; upload
     * uses its own local connection.
     */
    private HttpURLConnection httpConnection;
    /**
     * Timeouts in milliseconds; 0 selects the 30000 ms default in both download and upload.
     */
    private int readMilliseconds = 0;
    private int conMilliseconds = 0;
    /**
     * One random boundary per loaded class, shared by all uploads; parts start with "--" +
     * BOUNDARY and the body ends with "--" + BOUNDARY + "--".
     */
    private static String BOUNDARY = UUID.randomUUID().toString();
    private static String PREFIX = "--";
    private static String LINEND = "\r\n";
    private static String MULTIPART_FROM_DATA = "multipart/form-data";
    private static String CHARSET = "UTF-8";

    public HttpCaller(String url) {
        this.url = url;
    }

    public HttpURLConnection download(String parameter) throws Exception {
        if (!GlobalInfo.getNetWorkStatus())
            throw new Exception("无法连接网络，请先进行设置!");

        if (TextUtils.isEmpty(url)) {
            url = GlobalInfo.getDownloadUrl();
        }

        String downloadUrl;
        if (url.indexOf("?") > -1)
            downloadUrl = url + "&" + StringUtils.trimToEmpty(parameter);
        else
            downloadUrl = url + "?" + StringUtils.trimToEmpty(parameter);

        Logger.debug("下载连接地址： " + downloadUrl);

        URL url = new URL(downloadUrl);
        httpConnection = (HttpURLConnection) url.openConnection();
        if (conMilliseconds == 0)
            httpConnection.setConnectTimeout(30000);
        else
            httpConnection.setConnectTimeout(conMilliseconds);

        if (readMilliseconds == 0)
            httpConnection.setReadTimeout(30000);
        else
            httpConnection.setReadTimeout(readMilliseconds);

        httpConnection.setRequestProperty("User-Agent",
                "PacificHttpClient");
        // Identity encoding keeps the response uncompressed, so bytes read from the connection are
        // the file content as served.
        httpConnection
                .setRequestProperty("Accept-Encoding", "identity");// 不要用gzip
        // getResponseCode sends the request; any status other than 200, including other 2xx codes,
        // becomes an exception, and the caller owns and must close the returned connection.
        if (httpConnection.getResponseCode() != 200) {
            throw new Exception("查找访问HTTP服务失败!");
        }
        return httpConnection;
    }

    /**
     * Runs upload off the UI thread; the handler receives "OK" for status 200 or a readable
     * message otherwise, never an exception.
     */
    public void asyncUpload(final Map<String, String> params,
                            final String[] filePathList, String businessType,
                            final BaseTaskHandler<Void, String> taskHandler) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                if (taskHandler != null)
                    taskHandler.doPreExecute();
            }

            @Override
            protected String doInBackground(Void... param) {
                String returnValue = "OK";
                try {
                    int responseCode = upload(params, filePathList,
                            businessType);
                    if (responseCode != 200) {
                        returnValue = "调用服务失败，HTTP响应码：" + responseCode;
                    }
                } catch (SocketException e) {
                    returnValue = ExceptionHandler.getErrorMessage(e);
                    // A socket error is reported as a timeout only when its message contains that
                    // text; other socket errors keep the original message after a network-error
                    // prefix.
                    if (returnValue.indexOf("The operation timed out") > -1)
                        returnValue = "调用服务超时！";
                    else
                        returnValue = "调用服务出现网络异常!\n" + returnValue;
                    returnValue = catchException(returnValue, e);
                } catch (Exception e) {
                    returnValue = catchException("调用服务失败!\n"
                            + ExceptionHandler.getErrorMessage(e), e);
                }
                return returnValue;
            }

            @Override
            protected void onPostExecute(String result) {
                if (taskHandler != null)
                    taskHandler.doPostExecute(result);
            }
        }.execute();
    }

    /**
     * Logs the exception with a fixed upload-failure text and returns the message unchanged, so
     * both catch branches log alike.
     */
    private String catchException(String returnValue, Exception e) {
        Logger.error("sys_error", e, "调用附件上传接口异常！");
        return returnValue;
    }

    /**
     * 上传文件
     *
     * @param params
     * @param filePathList
     * @param businessType
     * @return HTTP响应码
     */
    public int upload(Map<String, String> params,
                      String[] filePathList, String businessType) throws Exception {
        if (!GlobalInfo.getNetWorkStatus())
            throw new Exception("无法连接网络，请先进行设置!");

        if (TextUtils.isEmpty(url)) {
            url = GlobalInfo.getUploadUrl();
        }

        URL uri = new URL(url);

        HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
        if (conMilliseconds == 0)
            conn.setConnectTimeout(30000);
        else
            conn.setConnectTimeout(conMilliseconds);

        if (readMilliseconds == 0)
            conn.setReadTimeout(30000);
        else
            conn.setReadTimeout(readMilliseconds);

        conn.setDoInput(true);// 允许输入
        conn.setDoOutput(true);// 允许输出
        conn.setUseCaches(false); // 不允许使用缓存
        conn.setRequestMethod("POST");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charset", "UTF-8");
        // The boundary declared here must match the one written between parts below, or the server
        // cannot split the body.
        conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
                + ";boundary=" + BOUNDARY);
        // A null map is replaced so identity fields can still be added; a caller's map is modified
        // in place, and these keys overwrite same-named entries.
        if (params == null)
            params = new HashMap<String, String>();
        // Without a logged-in user, both loginName and userName are sent as "System".
        params.put(
                "loginName",
                Session.currUserVO == null ? "System"
                        : Session.currUserVO.loginName);
        params.put("userName", Session.currUserVO == null ? "System"
                : Session.currUserVO.userName);
        params.put("clientType", "ANDROID");
        StringBuilder sb = new StringBuilder();
        // Each field becomes one part: boundary line, three header lines, blank line, value, CRLF.
        // A null value is appended as the text "null".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(PREFIX);
            sb.append(BOUNDARY);
            sb.append(LINEND);
            sb.append("Content-Disposition: form-data; name=\""
                    + entry.getKey() + "\"" + LINEND);
            sb.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);
            sb.append("Content-Transfer-Encoding: 8bit" + LINEND);
            sb.append(LINEND);
            sb.append(entry.getValue());
            sb.append(LINEND);
            Logger.debug("HTTP上传的键值对：key: " + entry.getKey() + "值： "
                    + entry.getValue());
        }

        DataOutputStream outStream = null;
        try {
        outStream = new DataOutputStream(
                conn.getOutputStream());
        outStream.write(sb.toString().getBytes());

        if (filePathList != null) {
            // 发送文件数据
            String formName;
            // All file parts share one form name: businessType, or "file" when it is empty.
            if (TextUtils.isEmpty(businessType))
                formName = "file";
            else
                formName = businessType;
            for (String filePath : filePathList) {
                File file = new File(filePath);

                StringBuilder sb1 = new StringBuilder();
                sb1.append(PREFIX);
                sb1.append(BOUNDARY);
                sb1.append(LINEND);
                // name是post中传参的键 filename是文件的名称
                sb1.append("Content-Disposition: form-data; name=\"" + formName
                        + "\"; filename=\"" + file.getName() + "\"" + LINEND);
                sb1.append("Content-Type: application/octet-stream; charset="
                        + CHARSET + LINEND);
                sb1.append(LINEND);
                outStream.write(sb1.toString().getBytes());

                InputStream is = new FileInputStream(file);
                try {
                Logger.debug("HTTP上传文件大小： " + file.length() + "bytes");
                // Copies the file in 3 KB chunks; the finally block closes the file stream even
                // when reading or writing fails.
                byte[] buffer = new byte[3 * 1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }

                } finally {
                    is.close();
                }
                // The CRLF after the file bytes ends the part before the next boundary or the
                // closing delimiter.
                outStream.write(LINEND.getBytes());
            }
        }

        // 请求结束标志
        byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).toString()
                .getBytes();
        outStream.write(end_data);
        outStream.flush();
        // The second getResponseCode call returns the status already read, so the request is not
        // sent again.
        Logger.debug("HTTP上传文件结果： " + conn.getResponseCode());

        return conn.getResponseCode();
        } finally {
            // Runs on success and failure; the status is read before the connection is
            // disconnected.
            if (outStream != null)
                outStream.close();
            conn.disconnect();
        }

    }

    /**
     * 设置连接超时时间
     *
     * @param milliseconds
     */
    public void setConnectTimeout(int milliseconds) {
        this.conMilliseconds = milliseconds;
    }

    /**
     * 设置读取超时时间
     *
     * @param milliseconds
     */
    public void setReadTimeout(int milliseconds) {
        this.readMilliseconds = milliseconds;
    }

    /**
     * 取得文件名
     *
     * @return
     */
    public String getFileName() {
        String filename = this.url.substring(this.url.lastIndexOf('/') + 1);
        if (filename == null || "".equals(filename.trim())) {// 如果获取不到文件名称
            // Walks response headers by index until getHeaderField returns null; the first
            // Content-Disposition with a filename wins, e.g. attachment; filename="a.txt" gives
            // "a.txt".
            for (int i = 0;; i++) {
                String mine = httpConnection.getHeaderField(i);
                if (mine == null)
                    break;
                String headerKey = httpConnection.getHeaderFieldKey(i);
                if (headerKey != null
                        && "content-disposition".equals(headerKey.toLowerCase())) {
                    Matcher m = Pattern.compile(".*filename=\"?([^\";]*)\"?",
                            Pattern.CASE_INSENSITIVE).matcher(mine);
                    if (m.find())
                        return m.group(1);
                }
            }
            // With no name in the URL or headers, a random UUID with ".tmp" is used so a name is
            // still returned.
            filename = UUID.randomUUID() + ".tmp";// 默认取一个文件名
        }
        return filename;
    }

    /**
     * 上传单个文件方法
     *
     * @param file
     * @param paramsMap
     * @param upLoadAdd
     * @return HTTP响应码
     */
    public int uploadSingleFile(File file, Map<String, Object> paramsMap,
                                String upLoadAdd) {
        // Stays 0 when the request throws or the response has no status line; exceptions are
        // logged, not thrown.
        int statusCode = 0;
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(upLoadAdd);
            MultipartEntity mulentity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);
            FileBody filebody = new FileBody(file);
            // Each value is cast to String, so a non-String value raises ClassCastException, which
            // the catch turns into a return value of 0.
            if (paramsMap != null) {// 放入参数
                for (String paramKey : paramsMap.keySet()) {
                    mulentity
                            .addPart(
                                    paramKey,
                                    new StringBody(
                                            (String) paramsMap.get(paramKey),
                                            Charset.forName("UTF-8")));
                    System.out.println("文件: " + file.getName() + "  相片上传 "
                            + "参数key:" + paramKey + "   参数KEY的值 "
                            + (String) paramsMap.get(paramKey));
                }
            }
            // The file goes in a fixed part named "multipartFile", after all parameter parts.
            mulentity.addPart("multipartFile", filebody);
            httpPost.setEntity(mulentity);
            HttpResponse response = httpclient.execute(httpPost);
            if (response != null && response.getStatusLine() != null) {
                statusCode = response.getStatusLine().getStatusCode();
            }
        } catch (Exception e) {
            Logger.error("error", e, "http upload file is fail!");
        } finally {
            // Shuts the client's connection manager down on every path, releasing its connections
            // since the client is not reused.
            httpclient.getConnectionManager().shutdown();
        }
        return statusCode;

    }
}
