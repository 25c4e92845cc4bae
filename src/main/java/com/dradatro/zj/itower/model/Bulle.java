/*
 * Model with no members of its own; all behaviour comes from BaseModel typed on itself.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

public class Bulle extends BaseModel<Bulle> {
}
