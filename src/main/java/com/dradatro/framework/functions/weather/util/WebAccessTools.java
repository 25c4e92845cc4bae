/*
 * Downloads a URL's body as a UTF-8 string with HttpURLConnection, and returns null after logging
 * when anything fails.
 */
package com.dradatro.framework.functions.weather.util;

import android.content.Context;

import com.dradatro.framework.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 读取网页内容
 */
public class WebAccessTools {

    private Context context;

    public WebAccessTools(Context context) {
        this.context = context;
    }

    /* 页面内容，失败时为 null */
    public String getWebContent(String url) {
        // Every exception lands in the catch below and gives null, including the IOException that
        // HttpURLConnection raises from getInputStream for an error status.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = null;
            try {
                // The connect, and each read, waits at most 10 seconds before throwing.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                // The bytes are decoded as UTF-8 whatever charset the server declares.
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                if (in != null) {
                    in.close();
                }
                // The stream is closed and the connection released even when reading throws,
                // before the catch logs the error.
                connection.disconnect();
            }
        } catch (Exception e) {
            Logger.error("error", e, "读取网页失败：" + url);
            return null;
        }
    }
}
