/*
 * Holds key-value pairs for one request and renders a template by replacing each ${key} with its
 * escaped value.
 */
package com.dradatro.framework.base;

import com.dradatro.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接口请求模板数据，模板中的 ${名称} 替换为对应的值（XML转义），没有值的替换为空
 */
public class TemplateData {

    /**
     * Captures the name between ${ and the first }, e.g. "${loginName}" gives loginName; "${}"
     * does not match and stays as text.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

    private Map<String, String> data = new HashMap<String, String>();

    public void putString(String key, String value) {
        data.put(key, value);
    }

    public String get(String key) {
        return data.get(key);
    }

    public String renderToString(String template) {
        // A null template renders as "".
        Matcher matcher = PLACEHOLDER.matcher(StringUtils.trimToEmpty(template));
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // A missing or null value becomes "" before escaping, so unknown keys vanish instead
            // of printing "null".
            String value = StringUtils.XMLCharTransfer(StringUtils.trimToEmpty(data.get(matcher.group(1))));
            // quoteReplacement keeps $ and \ in values literal; without it, a value such as "a$1"
            // would be read as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
