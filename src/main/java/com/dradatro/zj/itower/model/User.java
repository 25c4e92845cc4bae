package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * 用户Model
 */
@SuppressWarnings("rawtypes")
public class User extends BaseModel<User> {
}
