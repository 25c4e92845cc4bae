/*
 * Downloads url to the file at path. Any status other than 200 raises an IOException that carries
 * the code. The body is copied in 8 KB chunks. If the file cannot be opened, the input is closed
 * and the connection dropped before the error is rethrown; otherwise both streams are closed in
 * finally, even when a read or write fails.
 */
package com.dradatro.zj.itower.tool;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 按地址下载文件到本地路径
 */
public class HttpDownload {

    public static void download(String url, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each timeout is 30 seconds, so a stalled connect or read ends in an exception.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("下载失败：" + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        OutputStream out;
        try {
            out = new FileOutputStream(path);
        } catch (IOException e) {
            in.close();
            connection.disconnect();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
