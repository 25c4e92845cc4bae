/*
 * Reflection helpers that build value objects from maps. map2VO creates an instance with the
 * public no-argument constructor. For each public setter, it looks for a map key equal, ignoring
 * case, to the setter's name without "set", and passes that key's value unconverted.
 * mapList2VOList and mapList2VOArray run map2VO on each map in order. Any failure is rethrown as a
 * RuntimeException, so one bad map stops the whole conversion.
 */
package com.dradatro.zj.itower.common.dataconvert;

import android.util.Log;

import com.dradatro.framework.util.StringUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataConvertUtils {

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> T map2VO(Map<String, ?> inputMap, Class<T> clazz) {
        T outputObject = null;
        try {
            // Needs an accessible no-argument constructor; otherwise the exception is logged and
            // rethrown wrapped below.
            outputObject = clazz.newInstance();
            if (inputMap != null) {
                Set<String> keys = inputMap.keySet();

                Method[] methods = clazz.getMethods();
                // getMethods includes inherited public methods, so superclass setters are filled
                // too. A value whose type does not fit, such as a String passed to setBillId(int),
                // makes invoke throw.
                for (Method method : methods) {
                    String methodName = method.getName();
                    if (methodName.startsWith("set")) {
                        String fileName = methodName.substring(3);
                        Iterator<String> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Only the first key the set's iterator yields is used. If "Name" and
                            // "NAME" are both present, which one fills setName depends on
                            // iteration order.
                            if (fileName.equalsIgnoreCase(key)) {
                                Object value = inputMap.get(key);
                                // The value is wrapped as a single argument, so a matching setter
                                // that takes any other number of parameters makes invoke throw.
                                Object[] filedValues = new Object[] { value };
                                method.invoke(outputObject, filedValues);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" for the log line.
            Log.e(DataConvertUtils.class.getName(), String.valueOf(e.getMessage()), e);
            throw new RuntimeException(e);
        }
        return outputObject;
    }

    public static <T> ArrayList<T> mapList2VOList(List<? extends Map<String, ?>> inputMapList, Class<T> clazz) {
        ArrayList<T> outputObjectList = new ArrayList<T>();
        if (inputMapList != null) {
            for (Map<String, ?> inputMap : inputMapList) {
                try {
                    T object = DataConvertUtils.map2VO(inputMap, clazz);
                    outputObjectList.add(object);
                } catch (Exception e) {
                    // map2VO already wraps its failures, so an exception caught here is wrapped a
                    // second time.
                    Log.e(DataConvertUtils.class.getName(), e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }
        return outputObjectList;
    }

    /**
     * 将string类型数据转换成base类型数据
     * @param fieldTypes
     * @param fieldValues
     * @return
     */
    private static Object[] convertType(Class[] fieldTypes, String[] fieldValues) {
        // Returns null when either array is null. Otherwise each slot holds the parsed value, or
        // null when the trimmed text is empty or the type is unsupported. A parse failure, such as
        // "1.5" for an int slot, is logged and leaves that slot and every later slot null.
        Object[] objects = null;
        if (fieldTypes != null && fieldValues != null) {
            try {
                objects = new Object[fieldTypes.length];
                for (int i = 0; i < fieldTypes.length; i++) {
                    Class fieldType = fieldTypes[i];
                    String fieldValue = StringUtils.trimToEmpty(fieldValues[i]);
                    if (fieldType != null && !"".equals(fieldValue)) {
                        if (String.class.equals(fieldType)) { // 字符串类型处理
                            objects[i] = fieldValue;
                        } else if (int.class.equals(fieldType) || (Integer.class.equals(fieldType))) { // 整型处理
                            objects[i] = Integer.parseInt(fieldValue);
                        } else if (long.class.equals(fieldType) || (Long.class.equals(fieldType))) { // 长整型处理
                            objects[i] = Long.parseLong(fieldValue);
                        } else if (float.class.equals(fieldType) || (Float.class.equals(fieldType))) { // float类型处理
                            objects[i] = Float.parseFloat(fieldValue);
                        } else if (double.class.equals(fieldType) || (Double.class.equals(fieldType))) { // 双精度类型处理
                            objects[i] = Double.parseDouble(fieldValue);
                        } else { // 其他类型暂时不处理。
                            Log.e(DataConvertUtils.class.getName(), "系统暂不支持类型：" + fieldType.getName());
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(DataConvertUtils.class.getName(), e.getMessage());
            }
        }
        return objects;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] mapList2VOArray(List<Map<String, Object>> inputMapList, Class<T> clazz) {
        T[] array = null;
        if (inputMapList != null) {
            // Array.newInstance creates an array of the runtime class, so the unchecked cast
            // holds. A null list returns null, while mapList2VOList returns an empty list.
            array = (T[]) Array.newInstance(clazz, inputMapList.size());
            int i = 0;
            for (Map<String, Object> inputMap : inputMapList) {
                try {
                    T object = DataConvertUtils.map2VO(inputMap, clazz);
                    array[i++] = object;
                } catch (Exception e) {
                    Log.e(DataConvertUtils.class.getName(), e.getMessage());
                    throw new RuntimeException(e);
                }
            }
        }
        return array;
    }

}
