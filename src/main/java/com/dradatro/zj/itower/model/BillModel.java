/*
 * Enum with no constants, so values() returns an empty array.
 */
package com.dradatro.zj.itower.model;

/**
 * 工单模型
 */
public enum BillModel {

    ;

}
