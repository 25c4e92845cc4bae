/*
 * A runtime-retained method annotation whose required name element labels the method, and
 * reflection can read it while the app runs.
 */
package com.dradatro.zj.itower.common.dataconvert;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于模型实体到显示操作的方法标记，标记的方法只能供ui显示调用 
 */

@Retention(RetentionPolicy.RUNTIME)  
@Target(ElementType.METHOD)
public @interface Display {
    public String name();
}
