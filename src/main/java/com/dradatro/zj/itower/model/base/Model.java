/*
 * Holds a record's attributes in a map keyed by lowercased names, so every accessor here is
 * case-insensitive. set also records each name in a modified-name set, while put stores without
 * recording. getStr turns an absent or null value into "", and the numeric and boolean getters
 * parse that string, so a missing attribute reads as zero or false instead of failing. The date,
 * time and byte getters cast the stored object directly. Every mutator returns the subclass type
 * M, so calls can be chained.
 */
package com.dradatro.zj.itower.model.base;

import com.dradatro.zj.itower.exception.ActiveRecordException;
import com.dradatro.zj.itower.tool.StrKit;

import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 对象的基础数据类
 */
public abstract class Model<M extends Model> implements Serializable{

	private static final long serialVersionUID = -990334519496260591L;
	/**
	 * Keys are lowercased by each method here that writes them. For example, set("UserName", x)
	 * followed by get("username") finds x.
	 */
	private Map<String, Object> attrs = new HashMap<String, Object>();
	/**
	 * Names written through set (and setAttrs), but not put. remove, removeNullValueAttrs and
	 * clear drop names from both collections, so these methods keep this set inside the attrs key
	 * set.
	 */
	private Set<String> modifyFlag = new HashSet<String>();
	
	@SuppressWarnings("unchecked")
	public M set(String attr,Object value){
	    // A null attr fails here with a NullPointerException from toLowerCase, not with the
	    // ActiveRecordException that getStr throws.
	    String s = attr.toLowerCase();
        attrs.put(s,value);
        modifyFlag.add(s);
        return (M) this;
	}
	
	@SuppressWarnings("unchecked")
    public M put(String key, Object value) {
        // Unlike set, this leaves modifyFlag unchanged, so a value loaded with put is not reported
        // as modified.
        String s = key.toLowerCase();
		attrs.put(s, value);
        return (M) this;
    }

    @SuppressWarnings("unchecked")
	public <T> T get(String attr) {
        String s = attr.toLowerCase();
		return (T)attrs.get(s);
    }

    @SuppressWarnings("unchecked")
	public <T> T get(String attr, Object defaultValue) {
        String s = attr.toLowerCase();
		Object result = attrs.get(s);
        // The default is used both when the key is absent and when it is stored with a null value.
        return (T) (result != null ? result : defaultValue);
    }
    
    public String getStr(final String attr) {
        if(attr == null || attr.trim().equals("")){
            throw new ActiveRecordException("attr key is null or empty!");
        }
        String s = attr.toLowerCase();
		Object value = attrs.get(s);
        // Returning "" rather than null is what lets the typed getters below turn a missing
        // attribute into 0, 0L, 0.0, 0f or false.
        return value != null ? value.toString() : ""; 
    }

    public Integer getInt(String attr) {
    	String value = this.getStr(attr);
    	if(StrKit.isBlank(value))
    		return 0;
    	else{
    		try{
    			// Parsing goes through toString, so a stored Long 5 reads as 5. A stored Double
    			// 2.5 becomes "2.5", which parseInt rejects, and that is rethrown as
    			// ActiveRecordException.
    			return Integer.parseInt(value);
    		}catch(Exception e){
    			throw new ActiveRecordException("attr key:"+attr+" is not an integer value!");
    		}
    	}
    }

    public Long getLong(String attr) {
    	String value = this.getStr(attr);
    	if(StrKit.isBlank(value))
    		return 0L;
    	else{
    		try{
    			// Any stored value whose string form is not a plain long, such as "1e3", ends in
    			// ActiveRecordException.
    			return Long.parseLong(value);
    		}catch(Exception e){
    			throw new ActiveRecordException("attr key:"+attr+" is not an long value!");
    		}
    	}
    }

    public Date getDate(String attr) {
        String s = attr.toLowerCase();
		// There is no conversion here: a date kept as a String throws ClassCastException. A
		// Timestamp passes, because it is a subclass of Date.
		return (Date)attrs.get(s);
    }
    
    public Time getTime(String attr) {
        String s = attr.toLowerCase();
        return (Time)attrs.get(s);
    }

    public Timestamp getTimestamp(String attr) {
        String s = attr.toLowerCase();
        return (Timestamp)attrs.get(s);
    }
    
    public Double getDouble(String attr) {
    	String value = this.getStr(attr);
    	if(StrKit.isBlank(value))
    		return 0.0;
    	else{
    		try{
    			return Double.parseDouble(value);
    		}catch(Exception e){
    			throw new ActiveRecordException("attr key:"+attr+" is not an dobule value!");
    		}
    	}
    }
 
    public Float getFloat(String attr) {
    	String value = this.getStr(attr);
    	if(StrKit.isBlank(value))
    		return 0f;
    	else{
    		try{
    			return Float.parseFloat(value);
    		}catch(Exception e){
    			throw new ActiveRecordException("attr key:"+attr+" is not an float value!");
    		}
    	}
    }
 
    public Boolean getBoolean(String attr) {
    	String value = this.getStr(attr);
    	if(StrKit.isBlank(value))
    		return false;
    	else{
    		try{
    			// Only "true" in any case, or exactly "1", gives true. "yes", "0" or "2" give
    			// false rather than an exception.
    			return ("true".equalsIgnoreCase(value) || "1".equals(value)) ? true : false;
    		}catch(Exception e){
    			throw new ActiveRecordException("attr key:"+attr+" is not an boolean value!");
    		}
    	}
    }
  
    public byte[] getBytes(String attr) {
        String s = attr.toLowerCase();
		return (byte[])attrs.get(s);
    }
 
	protected Map<String, Object> getAttrs() {
        // Returns the live map, so changes made through it skip the lowercasing and the
        // modification tracking.
        return attrs;
    }

    public Set<Entry<String, Object>> getAttrsEntrySet() {
    	// This is the map's own entry set, so removing through it changes the model.
    	return attrs.entrySet();
    } 

    @SuppressWarnings("unchecked")
	public M setAttrs(M model) {
    	// Copies through set, so each copied name is stored lowercased and marked modified, even
    	// if the source model loaded it with put.
    	return (M) setAttrs(model.getAttrs());
    }
 
    @SuppressWarnings("unchecked")
	public M setAttrs(Map<String, Object> attrs) {
		for (Entry<String, Object> e : attrs.entrySet())
        	set(e.getKey(), e.getValue());
        return (M) this;
    }

    @SuppressWarnings("unchecked")
   	public M remove(String attr) {
    	String s = attr.toLowerCase();
		attrs.remove(s);
   		modifyFlag.remove(s);
   		return (M) this;
   	}
    
    @SuppressWarnings("unchecked")
	public M remove(String... attrs) {
    	// A null varargs array leaves the model unchanged.
    	if (attrs != null) {
   			for (String a : attrs) {
   				String s = a.toLowerCase();
				this.attrs.remove(s);
   				this.modifyFlag.remove(s);
   			}
   			return (M)this;
   		}
   		else
   			return (M)this;
    }
 
    @SuppressWarnings("unchecked")
	public M removeNullValueAttrs() {
    	// Entries are removed through the iterator, because removing from the map during a
    	// for-each loop would throw ConcurrentModificationException.
    	for (Iterator<Entry<String, Object>> it = attrs.entrySet().iterator(); it.hasNext();) {
    		Entry<String, Object> e = it.next();
    		if (e.getValue() == null) {
    			it.remove();
    			modifyFlag.remove(e.getKey());
    		}
    	}
    	return (M)this;
    }
    
    @SuppressWarnings("unchecked")
	public M clear() {
         attrs.clear();
         modifyFlag.clear();
         return (M)this;
    }

    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	// Starts with Object.toString, which is the class name plus hash, and then lists each
    	// key:value pair.
    	sb.append(super.toString()).append(" {");
    	boolean first = true;
    	for (Entry<String, Object> e : attrs.entrySet()) {
    		if (first) {first = false;}
    		else {sb.append(", ");}
    		
    		Object value = e.getValue();
    		if (value != null)
    			value = value.toString();
    		sb.append(e.getKey()).append(":").append(value);
    	}
    	sb.append("}");
    	return sb.toString(); 
    }
    
    public boolean equals(Object o) {
    	if (!(o instanceof Model)) return false;
    	if (o == this) return true;
    	// Equality looks only at attrs. It ignores modifyFlag and the concrete subclass, which
    	// matches hashCode below.
    	return this.attrs.equals(((Model)o).attrs);
    }
    
    public int hashCode() {
    	return (attrs == null ? 0 : attrs.hashCode());
    }
    
    public String[] getAttrNames() {
        Set<String> attrNameSet = attrs.keySet();
        // Returns snapshots taken in HashMap order. While the map is unchanged, getAttrNames and
        // getAttrValues line up index by index.
        return attrNameSet.toArray(new String[attrNameSet.size()]);
    }
    
    public Object[] getAttrValues() {
        Collection<Object> attrValueCollection = attrs.values();
        return attrValueCollection.toArray(new Object[attrValueCollection.size()]);
    }
}
