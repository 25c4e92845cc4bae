package com.dradatro.zj.itower.common.constant;

/**
 * Declares an empty class with no fields or methods.
 */
public class BillType {
}
