/*
 * String helpers: null-safe trim, MD5 hex digest, human-readable byte sizes and XML escaping.
 */
package com.dradatro.framework.util;

import java.security.MessageDigest;

/**
 * 字符串工具
 */
public class StringUtils {

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /* MD5摘要，小写十六进制 */
    public static String getMD5(String str) {
        try {
            // Null hashes as the empty string, and input is trimmed first, so " a" and "a" give
            // the same digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(trimToEmpty(str).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255 and %02x pads it: byte -1 becomes ff, and 5 becomes 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /* 文件大小的可读形式，如 1.5KB */
    public static String bytesTo(Long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size == null ? 0 : size;
        int unit = 0;
        // Divides by 1024 up to GB at most: 1536 becomes 1.5 in KB, giving 1.5KB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Values under 1024 show whole bytes, such as 512B; null shows 0B.
        return unit == 0 ? (long) value + units[0] : String.format("%.1f%s", value, units[unit]);
    }

    /* XML特殊字符转义 */
    public static String XMLCharTransfer(String str) {
        if (str == null) {
            return "";
        }
        // & is replaced first so the & in the entities added after it is not escaped again.
        return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
