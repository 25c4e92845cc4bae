package com.dradatro.zj.itower;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用运行期参数
 */
public class AppContext {

    private static Map<String, String> values = new HashMap<String, String>();

    public static void set(String key, String value) {
        values.put(key, value);
    }

    public static String get(String key, String defValue) {
        String value = values.get(key);
        return value == null ? defValue : value;
    }
}
