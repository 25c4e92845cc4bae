/*
 * Maps a data object onto form rows. A string-array resource of "key=title" entries becomes an
 * ordered map. The object's values, taken from BaseModel attributes or from declared fields by
 * reflection, are paired with each title as [title, value, lowercased key] and added to a
 * UiListView. A title may carry comma-separated options for clickability, a chevron and
 * value-dependent colour. FormatView hides layouts tagged "fsu_ly_" plus the field name when that
 * field's value counts as empty.
 */
package com.dradatro.zj.itower.common;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.ixdevia.uilistview.model.BasicItem;
import com.ixdevia.uilistview.ui.UiListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FormsUtils {

    /**
     * 隐藏不需要的行
     * 
     * @param convertView
     * @param obj
     */
    public static void FormatView(View convertView, Object obj) {

        if (obj == null)
            return;

        // Only fields declared on the object's own class are checked, not inherited ones.
        Field[] fields = obj.getClass().getDeclaredFields();
        // 因为某些属性是private的，所以要进行 setAccessible处理
        boolean accessFlag;
        for (int i = 0; i < fields.length; i++) {

            // 获得属性的可访问性
            accessFlag = fields[i].isAccessible();

            // 设置属性的可访问性
            fields[i].setAccessible(true);
            try {

                // 判断属性值，为不需要显示的属性做处理
                if (fields[i].get(obj) == null
                        || (fields[i].get(obj) instanceof CharSequence
                                && TextUtils.isEmpty((CharSequence) fields[i].get(obj)))
                        || "$".equals(fields[i].get(obj))
                        || "/".equals(fields[i].get(obj))) {

                    // The tag uses the field name with its case kept, so a field "Addr" hides the
                    // view tagged "fsu_ly_Addr".
                    ViewGroup ll = (ViewGroup) convertView
                            .findViewWithTag("fsu_ly_"
                                    + fields[i].getName());
                    if (ll != null)
                        ll.setVisibility(View.GONE);
                }
                // 恢复其原始可访问性
                fields[i].setAccessible(accessFlag);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns only the keys, in the map's own iteration order, and an empty list for a null map.
     */
    public static ArrayList<String> mapToList(Map<String, String> hashMap) {
        ArrayList<String> areaNameList = new ArrayList<String>();
        if (hashMap != null) {

            Set<String> keySet = hashMap.keySet();
            for (String key : keySet) {

                areaNameList.add(key);
            }
            return areaNameList;
        }
        return areaNameList;
    }

    /**
     * 初始化表单
     * 
     * @param arrayKey
     *            -xml中的key
     * @param obj
     *            -对象
     * @param uiListView
     *            组控件
     * @param isCommit
     *            -是否提交
     */
    public static void autoFill(int arrayKey, Object obj,
            UiListView uiListView, boolean isCommit) {

        // array2map runs before the null checks. When the checks fail, the list is left untouched
        // and is not cleared.
        Map<String, String> voMap = array2map(arrayKey, "=");
        if (obj == null || voMap == null || uiListView == null)
            return;

        uiListView.clear();
        List<String[]> list = autoFill(voMap, obj);
        for (String[] strings : list) {

            String text = strings[0];
            String rightText = strings[1];
            String viewTag = strings[2];
            BasicItem item = null;
            // A title without a comma becomes a plain, non-clickable row with no chevron.
            if (!text.contains(",")) {

                item = new BasicItem(text, null, rightText);
                item.setTagName(viewTag);
                item.setClickable(false);
                item.setShowChevron(false);

            } else {

                item = createBasicItem(text, rightText, viewTag);
            }
            uiListView.addBasicItem(item);
        }

        // Rows are only staged until commit is called, so passing false leaves the caller to
        // commit later.
        if (isCommit)
            uiListView.commit();
    }

    /**
     * 按标题中逗号后的选项（click、chervon、color[值:颜色;...]）创建行
     * 
     * @param text
     * @param rightText
     * @param viewTag
     * @return
     */
    private static BasicItem createBasicItem(String text, String rightText,
            String viewTag) {

        BasicItem item;
        // Example: text "Status,click,color[1:#ff0000;0:#00ff00]" with rightText "1" gives the
        // title "Status", a clickable row, and the colour "#ff0000". Pairs inside brackets use ";"
        // because "," already separates the options.
        String[] strTitles = text.split(",");
        item = new BasicItem(strTitles[0], null, rightText);
        item.setTagName(viewTag);

        int len = strTitles.length;
        for (int i = 1; i < len; i++) {

            String key = strTitles[i].trim();
            if (key.equalsIgnoreCase("click")) {
                item.setClickable(true);
            } else if (key.equalsIgnoreCase("chervon")) {
                item.setShowChevron(true);
            } else if (key.startsWith("color")) {
                String[] strString = strTitles[i].substring(
                        strTitles[i].indexOf("[") + 1,
                        strTitles[i].indexOf("]")).split(";");
                // The first pair whose value equals rightText wins. If none matches, the row keeps
                // its default colour.
                for (int j = 0; j < strString.length; j++) {
                    String str = strString[j].trim();
                    String sKey = str.substring(0, str.indexOf(":"));
                    String sColor = str.substring(str.indexOf(":") + 1,
                            str.length());
                    if (rightText.equals(sKey)) {
                        item.setColor(Color.parseColor(sColor));
                        break;
                    }
                }
            }
        }
        return item;
    }

    @SuppressWarnings("deprecation")
    public static Map<String, String> array2map(int arrayKey, String expr) {

        // The resource must be a string array. Each entry is split on expr, which String.split
        // treats as a regular expression.
        String[] array = Session.getSession().getResources()
                .getStringArray(arrayKey);
        // LinkedHashMap keeps rows in resource order. A repeated key keeps its first position but
        // takes the later title.
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (array.length > 0) {
            for (String item : array) {

                String[] temp = item.split(expr);
                // Entries that do not split into exactly two parts are dropped, for example
                // "a=b=c", or "a=", whose trailing empty part split removes.
                if (temp.length == 2) {

                    map.put(temp[0], temp[1]);
                }
            }
            return map;
        }
        return map;
    }

    @SuppressWarnings("deprecation")
    public static List<String[]> autoFill(Map<String, String> voArray, Object obj) {

        List<String[]> dataList = new ArrayList<String[]>();
        HashMap<String, String> objMap = new HashMap<String, String>();

        if (obj != null) {

            // Only objects whose direct superclass is BaseModel read attribute names and values
            // this way. Deeper subclasses fall through to field reflection.
            if (obj.getClass().getSuperclass().getName()
                    .equals(BaseModel.class.getName())) {
                BaseModel bm = (BaseModel) obj;
                String[] keys = bm.getAttrNames();
                for (String key : keys) {

                    objMap.put(key, bm.getStr(key));
                }
            } else {

                Field[] fields = obj.getClass().getDeclaredFields();
                // 因为某些属性是private的，所以要进行 setAccessible处理
                boolean accessFlag;
                for (int i = 0; i < fields.length; i++) {

                    // 获得属性的可访问性
                    accessFlag = fields[i].isAccessible();

                    // 设置属性的可访问性
                    fields[i].setAccessible(true);
                    try {

                        Object value = fields[i].get(obj);
                        // Field names are lowercased so they match keys in any case. The key step
                        // below lowercases the voArray keys the same way.
                        String key = fields[i].getName().toLowerCase();
                        if (value == null) {
                            objMap.put(key, "");
                        } else {

                            String vStr = value.toString();
                            // Empty, "$" and "/" values are left out of objMap, so those rows get
                            // "" below, the same as null fields.
                            if (!TextUtils.isEmpty(vStr) && !"$".equals(vStr)
                                    && !"/".equals(vStr)) {

                                objMap.put(key, vStr);
                            }
                        }
                        // 恢复其原始可访问性
                        fields[i].setAccessible(accessFlag);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 遍历结果
        Set<?> set = voArray.keySet();

        for (Object key : set) {

            // Each row is [title, value, lowercased key]. For example, voArray {"Name"="名称"} and a
            // field name="A1" give ["名称", "A1", "name"].
            String[] strArray = { voArray.get(key).toString(), "", "" };
            String strKey = key.toString().toLowerCase();
            if (objMap.containsKey(strKey)) {

                String value = objMap.get(strKey);
                // BaseModel.getStr may put null into objMap, so it is turned into "" here.
                if (value == null)
                    value = "";
                strArray[1] = value;
            } else {
                strArray[1] = "";
            }
            strArray[2] = strKey;

            dataList.add(strArray);
        }

        return dataList;
    }

}
