/*
 * BaseModel adds helpers on top of Model for the app's record types. They log attributes, rename
 * keys (adding a prefix, stripping underscores, or renaming one key case-insensitively), turn
 * nulls into empty strings or remove them, parse ints, stamp dates, and copy all attributes into
 * another model class. The renaming helpers take the name array before they change the map, so
 * keys they add are not visited again in the same pass.
 */
package com.dradatro.zj.itower.model.base;

import android.util.Log;

import com.dradatro.zj.itower.tool.StrKit;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * 本类是所有Model的基类
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class BaseModel<M extends Model<M>> extends Model<M> {

  private static final long serialVersionUID = -900378319414539856L;

  public void printAttrNames() {
    Log.d("model", "--------------print table info --------------");
    String[] names = this.getAttrNames();
    if (names == null) {
      Log.d("model", "not any columns");
    } else if (names.length == 0) {
      Log.d("model", "columns is null");
    }
    else {
      Log.d("model", "columns:" + names.length);
      for (String name : names) {
        Object obj = this.get(name);
        Log.d("model", name + ":" + (obj == null ? "_null" : obj.toString()));
      }
    }
    Log.d("model", "----------------------------------------------");

  }

  // Example: with prefix "st_", the attribute name moves to st_name and keeps its value. A blank
  // prefix leaves the model unchanged.
  public void setPrefixName(String prefixName) {
    if (StrKit.isBlank(prefixName))
      return;
    String names[] = getAttrNames();
    if (names != null && names.length != 0) {
      for (String name : names) {
        Object value = get(name);
        remove(name);
        put(prefixName + name, value);
      }

    }

  }

  public boolean save() {
    return true;
  }

  public BaseModel<M> setNullToEmpty() {
    String[] names = getAttrNames();
    for (String name : names) {
      if (get(name) == null) {
        set(name, "");
      }
    }
    return this;
  }
  
  // setNullToEmpty keeps null-valued attributes and sets them to "", whereas this removes them.
  // Attributes holding an empty string stay.
  public BaseModel<M> emptyRemove()
  {
    String[] names = getAttrNames();
    for (String name : names) {
      if (get(name) == null) {
        remove(name);
      }
    }
    return this;
  }

  public BaseModel<M> emptyRemove(String attr)
  {
    if (get(attr) == null) {
      remove(attr);
    }

    return this;
  }

  /**
   * 修改属性名
   * 
   * @param oldName
   * @param newName
   */
  public void changeAttrName(String oldName, String newName) {

    // Only the first name that matches oldName, ignoring case, is renamed. Its value is put under
    // newName after the old key is removed.
    String[] attrNames = getAttrNames();
    if (attrNames == null || attrNames.length == 0) {
      return;
    }
    for (String attrName : attrNames) {
      if (attrName.equalsIgnoreCase(oldName)) {
        Object value = get(attrName);
        remove(attrName);
        put(newName, value);
        return;
      }
    }
  }

  // Always returns a non-null Integer: a blank string reads as 0, "42" reads as 42, and
  // non-numeric text throws NumberFormatException.
  @Override
  public Integer getInt(String attr) {
    String v = getStr(attr);
    return StrKit.isBlank(v) ? 0 : Integer.parseInt(v);
  }

  // The argument is used as the attribute name, and the value set is the current time as a
  // Timestamp.
  public M setDate(String date) {
    return set(date, new Timestamp(System.currentTimeMillis()));
  }

  public M setDate(String columnName, Date date) {
    return set(columnName, new Timestamp(date.getTime()));
  }

  /**
   * 去掉属性名中的"_"
   * 
   */
  public void removeAttrUnline() {
    String[] attrNames = getAttrNames();
    if (attrNames == null || attrNames.length == 0) {
      return;
    }
    String name;
    for (String attrName : attrNames) {
      // Every underscore is dropped, so st_name becomes stname. The value is read and put under
      // the new name before the old key is removed.
      name = attrName.replace("_", "");
      if (!name.equals(attrName)) {
        put(name, get(attrName));
        remove(attrName);
        continue;
      }

    }
  }

  public String getId() {
    return getStr("id");
  }

  /**
   * 转化为某类的对象
   * 
   * @param newModelClassType
   * @return
   */
  public <T extends BaseModel<T>> T transform(Class newModelClassType) {

    // The target class needs an accessible no-argument constructor. If instantiation fails, the
    // error is logged and null is returned instead of a model.
    T result = null;
    try {
      result = (T) newModelClassType.newInstance();
    } catch (InstantiationException e) {
      Log.e("response", "instantationException  has occurt");
      e.printStackTrace();
      return null;
    } catch (IllegalAccessException e) {
      Log.e("response", "IllegalAccessException  has occurt");

      e.printStackTrace();
      return null;
    }

    Map<String, Object> attrs = getAttrs();
    Set<Map.Entry<String, Object>> attrSet = attrs.entrySet();
    for (Map.Entry<String, Object> entry : attrSet) {
      result.put(entry.getKey(), entry.getValue());

    }
    return result;
  }

}
