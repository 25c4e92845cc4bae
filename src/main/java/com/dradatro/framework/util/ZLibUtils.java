/*
 * Compresses text to zlib bytes and inflates base64-encoded zlib data back to text, both in UTF-8,
 * treating null as empty.
 */
package com.dradatro.framework.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * 报文压缩：请求以zlib压缩的字节发送(由MarshalBase64转为base64)，应答为base64编码的zlib数据
 */
public class ZLibUtils {

    public static byte[] compress(String text) {
        Deflater deflater = new Deflater();
        try {
            // Null becomes empty and the text is trimmed before compression.
            deflater.setInput(StringUtils.trimToEmpty(text).getBytes("UTF-8"));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                // Loops until finish has been fully flushed, writing only the bytes each deflate
                // call produced.
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            return out.toByteArray();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } finally {
            // end frees native memory; it sits in finally so it runs on every path.
            deflater.end();
        }
    }

    public static String decompress(String base64) throws DataFormatException {
        Inflater inflater = new Inflater();
        try {
            // Base64.DEFAULT accepts line breaks; invalid base64 throws IllegalArgumentException.
            inflater.setInput(Base64.decode(StringUtils.trimToEmpty(base64), Base64.DEFAULT));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // If the data ends early, finished would never become true; stopping when no
                // output is made and the input is used up returns what was inflated so far.
                if (count == 0 && inflater.needsInput()) {
                    break;
                }
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } finally {
            inflater.end();
        }
    }
}
